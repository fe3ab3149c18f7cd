/*
 * Draws the right edge strip of the grid, column 19. Once the cell overlaps Global.PP it switches
 * to the broken region, marks Level.isBroke, and plays a thump on the first break.
 */
package levelgen;

import Global.Global;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.jalnetor.game.GameScreen;
import com.jalnetor.game.JalneTorGame;

public class EdgeRightTile extends Tile {
    private GetEdgeTileTexture edgeT = new GetEdgeTileTexture("right");
    /**
     * Only the region named by this string is loaded, and getBrokenEdge must be called with the
     * same string.
     */
    private GetEdgeTileTexture edgeBrokeT = new GetEdgeTileTexture("rightbroken");
    private Sound Thump = Gdx.audio.newSound(Gdx.files.internal("sfx/Thump.ogg"));
    /**
     * Set on the first break of any right edge cell, since all of them share this one instance.
     */
    private boolean once;

    public EdgeRightTile(int id) {
        super(id);
    }

    public void render(JalneTorGame game, GameScreen screen, Level level, int x, int y, Color c, Rectangle r, Boolean isBroke) {
        // Breaks on overlap with Global.PP; isBroke keeps it broken afterwards.
        if (!r.overlaps(Global.PP) && !isBroke) {
            game.batch.draw(edgeT.getEdge("right"), x, y );
        } else {
            // Grid column from the pixel position: the right edge at x=1216 maps back to column
            // 19.
            level.isBroke[x/64][y/64] = true;
            game.batch.draw(edgeBrokeT.getBrokenEdge("rightbroken"), x, y );
            if(!once) {
                once = true;
                Thump.play();
            }
        }
    }
}
