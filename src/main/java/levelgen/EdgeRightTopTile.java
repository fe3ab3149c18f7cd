/*
 * Draws the right-top corner of the grid. It shows a broken region once the cell overlaps
 * Global.PP, stores that in Level.isBroke so it stays broken, and plays a thump on the first break
 * only.
 */
package levelgen;

import Global.Global;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.jalnetor.game.GameScreen;
import com.jalnetor.game.JalneTorGame;

public class EdgeRightTopTile extends Tile {
    private GetEdgeTileTexture edgeT = new GetEdgeTileTexture("righttop");
    /**
     * Loads the region for "righttopbroken", which getBrokenEdge returns from the field named
     * topRightBroken.
     */
    private GetEdgeTileTexture edgeBrokeT = new GetEdgeTileTexture("righttopbroken");
    private Sound Thump = Gdx.audio.newSound(Gdx.files.internal("sfx/Thump.ogg"));
    /**
     * One flag per instance, and one instance covers the corner cell, so the thump plays a single
     * time.
     */
    private boolean once;

    public EdgeRightTopTile(int id) {
        super(id);
    }

    public void render(JalneTorGame game, GameScreen screen, Level level, int x, int y, Color c, Rectangle r, Boolean isBroke) {
        // Breaks on overlap with Global.PP; isBroke keeps it broken afterwards.
        if (!r.overlaps(Global.PP) && !isBroke) {
            game.batch.draw(edgeT.getEdge("righttop"), x, y );
        } else {
            // The corner is cell (19, 23), so pixels (1216, 1472) map back to isBroke[19][23].
            level.isBroke[x/64][y/64] = true;
            game.batch.draw(edgeBrokeT.getBrokenEdge("righttopbroken"), x, y );
            if(!once) {
                once = true;
                Thump.play();
            }
        }
    }
}
