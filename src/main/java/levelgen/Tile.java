/*
 * Base class and registry of tile kinds. Each constructor stores the tile in the static tiles
 * array under its id, and Level keeps only ids and resolves them here. The ten static instances
 * are created with the class, so ids 0 to 9 map to the roof, edge and building tiles. By default
 * render and changeColor do nothing and mayPass lets everything through.
 */
package levelgen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.jalnetor.game.GameScreen;
import com.jalnetor.game.JalneTorGame;

public class Tile {
    /**
     * Indexed by id, with one slot for each of the 256 values a byte id can hold.
     */
    public static Tile[] tiles = new Tile[256];

    public static Tile roof = new RoofTile(0);
    public static Tile edge = new EdgeTile(1);
    public static Tile edgeLeft = new EdgeLeftTile(2);
    public static Tile edgeRight = new EdgeRightTile(3);
    public static Tile edgeTop = new EdgeTopTile(4);
    public static Tile edgeBottom = new EdgeBottomTile(5);
    public static Tile edgeLeftBottom = new EdgeLeftBottomTile(6);
    public static Tile edgeRightBottom = new EdgeRightBottomTile(7);
    public static Tile edgeRightTop = new EdgeRightTopTile(8);
    public static Tile building = new BuildingTile(9);


    /**
     * Stored as a byte to match Level's byte grid of ids.
     */
    public final byte id;

    public Tile(int id) {
        this.id = (byte) id;
        tiles[id] = this;
    }

    public void render(JalneTorGame game, GameScreen screen, Level level, int x, int y, Color c, Rectangle r, Boolean isBroke) {

    }

    /**
     * Default for tiles without collision; RoofTile and BuildingTile override it to block
     * overlapping rectangles.
     */
    public boolean mayPass(Rectangle rect) {
        System.out.println("running maypass at the tile level");
        return true;
    }

    public void changeColor(boolean changeColor) {

    }


}
