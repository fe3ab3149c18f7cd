/*
 * Draws building cells below the grid and blocks movement into them. render picks the intact or
 * broken region and records breakage in the level; mayPass then tests a rectangle against the cell
 * bounds saved by the latest render call.
 */
package levelgen;

import Global.Global;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.jalnetor.game.GameScreen;
import com.jalnetor.game.JalneTorGame;

public class BuildingTile extends Tile {
    private GetBuildingTileTexture buildingT = new GetBuildingTileTexture();
    /**
     * Bounds of the latest rendered cell. One shared instance draws every building cell, so this
     * is whichever building cell was drawn last.
     */
    private Rectangle cTile;

    public BuildingTile(int id) {
        super(id);
    }

    public void render(JalneTorGame game, GameScreen screen, Level level, int x, int y, Color c, Rectangle r, Boolean isBroke) {
        cTile = r;
        if (!r.overlaps(Global.PP) && !isBroke) {
            game.batch.draw(buildingT.getBuilding(), x, y );
        } else {
            // Turns the pixel position back into grid indices, since Level passes x*64; x=832
            // gives column 13.
            level.isBroke[x/64][y/64] = true;
            game.batch.draw(buildingT.getBrokenBuilding(), x, y );
        }
    }

    @Override
    public boolean mayPass(Rectangle you) {

        if (you.overlaps(cTile)) {

            return false;
        }
        return true;
    }
}
