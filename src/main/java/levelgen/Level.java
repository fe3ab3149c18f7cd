/*
 * Builds a w-by-h grid of tile ids and draws it each frame. The constructor lays out a walled area
 * of roof tiles, with edge tiles around it and buildings beneath, then fills per-cell grey tints,
 * 64-pixel bounds and broken flags. render resolves each cell's shared Tile through Tile.tiles and
 * passes it the cell's pixel position and state. Tiles write back into isBroke when they break.
 */
package levelgen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.jalnetor.game.GameScreen;
import com.jalnetor.game.JalneTorGame;

public class Level {


    public int w, h;
    public byte[] tiles;
    public byte[] data;
    /**
     * Tile id per cell, indexed [x][y]; each id is an index into Tile.tiles.
     */
    public byte[][] realTiles;
    private Color[][] roofColors;
    public Rectangle[][] rectangles;
    /**
     * Boxed flags, set to false for every cell by the constructor before any render. Breaking
     * tiles set entries to true.
     */
    public Boolean[][] isBroke;

    private int tileSizeX = 64;
    private int tileSizeY = 64;

    public Level(int w, int h) {

        this.w = w;
        this.h = h;

        realTiles = new byte[w][h];
        tiles = new byte[w * h];
        roofColors = new Color[w][h];
        rectangles = new Rectangle[w][h];
        isBroke = new Boolean[w][h];

        // The grid bounds are fixed, so the right and top edges appear only when w is at least 20
        // and h at least 24.
        int gridStartX = 11;
        int gridEndX = 20;

        int gridStartY = 9;
        int gridEndY = 24;


        // Later checks overwrite earlier ones, so their order decides each cell. For example, cell
        // (19, 23) first becomes edgeRight and is then replaced by the right-top corner.
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                realTiles[x][y] = Tile.roof.id;


                if (x == gridStartX + 1 && y >= gridStartY + 2) {//set the left edge
                    realTiles[x][y] = Tile.edgeLeft.id;
                }
                if (x <= gridStartX) {//everything left of the grid is the default edge block
                    realTiles[x][y] = Tile.edge.id;
                }

                if (x == gridEndX - 1 && y >= gridStartY + 2) {//set the right edge
                    realTiles[x][y] = Tile.edgeRight.id;
                }

                if (x >= gridEndX) {//everything right of the grid is the default edge block
                    realTiles[x][y] = Tile.edge.id;
                }
                if (y == gridStartY + 1 && x >= gridStartX + 2 && x <= gridEndX - 2) {//set the bottom edge
                    realTiles[x][y] = Tile.edgeBottom.id;
                }

                if (y <= gridStartY) {//everything below the grid is the default edge block
                    realTiles[x][y] = Tile.edge.id;
                }
                if (y == gridEndY - 1 && x >= gridStartX + 2 && x <= gridEndX - 2) {//set the top edge
                    realTiles[x][y] = Tile.edgeTop.id;
                }
                if (y >= gridEndY) {//everything above the grid is the default edge block
                    realTiles[x][y] = Tile.edge.id;
                }

                if (x == gridStartX + 1 && y == gridStartY + 1) {//left bottom corner

                    realTiles[x][y] = Tile.edgeLeftBottom.id;
                }
                if (x == gridEndX - 1 && y == gridEndY - 1) {//right top corner

                    realTiles[x][y] = Tile.edgeRightTop.id;
                }
                if (x == gridEndX - 1 && y == gridStartY + 1) {//right bottom corner
                    realTiles[x][y] = Tile.edgeRightBottom.id;
                }
                // Runs last, so it replaces the edge fill in rows 0 to 9 for columns 13 to 19; for
                // example, (15, 5) becomes a building.
                if (y <= gridStartY && x >= gridStartX + 2 && x <= gridEndX - 1) {//buildings below the grid
                    realTiles[x][y] = Tile.building.id;
                }

            }
        }


        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // One grey level in [0.5, 0.7] is used for all three channels, so tints differ
                // only in brightness.
                float colorForGrey = MathUtils.random(0.5f, 0.7f);
                roofColors[x][y] = new Color(colorForGrey, colorForGrey, colorForGrey, 1);
                // Bounds in pixels: cell (2, 3) covers x 128 to 192 and y 192 to 256.
                rectangles[x][y] = new Rectangle(x * tileSizeX, y * tileSizeY, 64, 64);
                isBroke[x][y] = false;
            }
        }

    }

    /**
     * Draws row by row. A tile may set isBroke for its cell during render, and the new value is
     * passed from the next frame on.
     */
    public void render(GameScreen screen, JalneTorGame game) {
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {

                getTile(x, y).render(game, screen, this, x * tileSizeX, y * tileSizeY, roofColors[x][y], rectangles[x][y], isBroke[x][y]);


            }
        }
    }

    public Tile getTile(int x, int y) {

        // Tiles are shared, so every cell with the same id gets the same Tile object.
        return Tile.tiles[realTiles[x][y]];
    }

    /**
     * Logs and returns the tile at (x, y) when both lie strictly between 0 and 32. Any other
     * input, including 0, logs and returns the tile at (0, 0).
     */
    public Tile checkTile(int x, int y) {

        if ((x < 32 && x > 0) && (y < 32 && y > 0)) {
            System.out.println("tileX: " + (x) + " tileY: " + (y) + " Tile: " + Tile.tiles[realTiles[x][y]]);

            return Tile.tiles[realTiles[x][y]];
        } else {
            System.out.println("0tileX: " + (x) + " 0tileY: " + (y) + " 0Tile: " + Tile.tiles[realTiles[0][0]]);
            return Tile.tiles[realTiles[0][0]];

        }
    }

}
