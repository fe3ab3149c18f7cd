/*
 * Draws the left-bottom corner of the grid, tinted with the per-cell colour Level passes in. It
 * has no broken state and keeps the default mayPass, which lets everything through.
 */
package levelgen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.jalnetor.game.GameScreen;
import com.jalnetor.game.JalneTorGame;

public class EdgeLeftBottomTile extends Tile {
    private GetEdgeTileTexture edgeT = new GetEdgeTileTexture("leftbottom");

    public EdgeLeftBottomTile(int id) {
        super(id);
    }

    public void render(JalneTorGame game, GameScreen screen, Level level, int x, int y, Color c, Rectangle r, Boolean isBroke) {
        game.batch.setColor(c);
        game.batch.draw(edgeT.getEdge("leftbottom"), x, y );
        // Restores the tint so later draws in the same frame are not coloured by this cell.
        game.batch.setColor(Color.WHITE);
    }
}
