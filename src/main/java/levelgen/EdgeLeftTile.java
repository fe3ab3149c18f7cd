/*
 * Draws the left edge strip of the grid, tinted with the cell's grey from Level. It never breaks
 * and keeps the default mayPass.
 */
package levelgen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.jalnetor.game.GameScreen;
import com.jalnetor.game.JalneTorGame;

public class EdgeLeftTile extends Tile {
    private GetEdgeTileTexture edgeT = new GetEdgeTileTexture("left");

    public EdgeLeftTile(int id) {
        super(id);
    }

    public void render(JalneTorGame game, GameScreen screen, Level level, int x, int y, Color c, Rectangle r, Boolean isBroke) {
        game.batch.setColor(c);
        game.batch.draw(edgeT.getEdge("left"), x, y );
        // Resets the batch colour so the tint does not carry over to the next tile drawn.
        game.batch.setColor(Color.WHITE);
    }
}
