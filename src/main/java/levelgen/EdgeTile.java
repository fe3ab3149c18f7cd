/*
 * Draws the default edge block that fills everything outside the grid, tinted with the per-cell
 * grey from Level. It never breaks.
 */
package levelgen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.jalnetor.game.GameScreen;
import com.jalnetor.game.JalneTorGame;

public class EdgeTile extends Tile {
    /**
     * "Main" matches no named direction, so the constructor loads the fallback region at (128, 0),
     * and getEdge("Main") returns it.
     */
    private GetEdgeTileTexture edgeT = new GetEdgeTileTexture("Main");

    public EdgeTile(int id) {
        super(id);
    }

    public void render(JalneTorGame game, GameScreen screen, Level level, int x, int y, Color c, Rectangle r, Boolean isBroke) {
        game.batch.setColor(c);
        game.batch.draw(edgeT.getEdge("Main"), x, y );
        game.batch.setColor(Color.WHITE);
    }
}
