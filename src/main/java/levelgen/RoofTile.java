/*
 * Draws the roof cells inside the grid. A cell stays intact until it overlaps Global.PP, then
 * shows the broken region, records that in Level.isBroke and plays a thump on the first break.
 * mayPass blocks any rectangle overlapping the bounds from the latest render.
 */
package levelgen;

import Global.Global;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.jalnetor.game.GameScreen;
import com.jalnetor.game.JalneTorGame;

public class RoofTile extends Tile {
    private GetRoofTileTexture roofT = new GetRoofTileTexture();
    /**
     * Cell bounds from the last render call. One instance serves all roof cells, so these are the
     * bounds of whichever roof cell was drawn last in the frame.
     */
    private Rectangle cTile;
    private Sound Thump = Gdx.audio.newSound(Gdx.files.internal("sfx/Thump.ogg"));
    /**
     * Set on the first break of any roof cell, so later roof breaks play no sound.
     */
    private boolean once;

    public RoofTile(int id) {
        super(id);
    }

    public void render(JalneTorGame game, GameScreen screen, Level level, int x, int y, Color c, Rectangle r, Boolean isBroke) {
        cTile = r;
        // Breaks on overlap with Global.PP; isBroke keeps it broken afterwards.
        if (!r.overlaps(Global.PP) && !isBroke) {
            game.batch.draw(roofT.getRoof(), x, y );
        } else {
            // Converts pixels back to grid indices; x=832, y=1024 marks isBroke[13][16].
            level.isBroke[x/64][y/64] = true;
            game.batch.draw(roofT.getBrokenRoof(), x, y );
            if(!once) {
                once = true;
                Thump.play();
            }
        }
    }

    @Override
    public boolean mayPass(Rectangle you) {

        // Any overlap blocks, including a rectangle only partly inside the cell.
        if (you.overlaps(cTile)) {

            return false;
        }
        return true;
    }
}
