/*
 * Draws the bottom edge strip of the grid. It switches to a broken region once the cell overlaps
 * Global.PP, records that in Level.isBroke, and plays a thump sound the first time it breaks.
 */
package levelgen;

import Global.Global;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.jalnetor.game.GameScreen;
import com.jalnetor.game.JalneTorGame;

public class EdgeBottomTile extends Tile {
    /**
     * The string picks the only region this instance loads, so it must match the string later
     * passed to getEdge.
     */
    private GetEdgeTileTexture edgeT = new GetEdgeTileTexture("bottom");
    private GetEdgeTileTexture edgeBrokeT = new GetEdgeTileTexture("bottombroken");
    /**
     * Loaded when Tile's static fields create this tile.
     */
    private Sound Thump = Gdx.audio.newSound(Gdx.files.internal("sfx/Thump.ogg"));
    /**
     * Set on the first break. One instance draws every bottom edge cell, so the sound plays once
     * for all of them together, not once per cell.
     */
    private boolean once;

    public EdgeBottomTile(int id) {
        super(id);
    }

    public void render(JalneTorGame game, GameScreen screen, Level level, int x, int y, Color c, Rectangle r, Boolean isBroke) {
        // Breaks when the cell overlaps Global.PP; isBroke keeps it broken after the overlap
        // ends.
        if (!r.overlaps(Global.PP) && !isBroke) {
            game.batch.draw(edgeT.getEdge("bottom"), x, y );
        } else {
            // Later frames then pass isBroke true. The bottom edge is row 10, so y=640 gives
            // isBroke[x/64][10].
            level.isBroke[x/64][y/64] = true;
            game.batch.draw(edgeBrokeT.getBrokenEdge("bottombroken"), x, y );
            if(!once) {
                once = true;
                Thump.play();
            }
        }
    }
}
