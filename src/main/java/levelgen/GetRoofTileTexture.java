/*
 * Holds the intact and broken roof regions, the first two 64x64 cells of the top row of
 * tile_spritesheet, plus a random opaque colour that RoofTile does not read.
 */
package levelgen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.jalnetor.game.GameScreen;

public class GetRoofTileTexture {

    /**
     * The intact roof is at (0, 0) and the broken one beside it at (64, 0). Both need
     * GameScreen.MapAtlas loaded first.
     */
    private TextureRegion texture = new TextureRegion(GameScreen.MapAtlas.findRegion("tile_spritesheet"), 0, 0, 64, 64);
    private TextureRegion brokenTexture = new TextureRegion(GameScreen.MapAtlas.findRegion("tile_spritesheet"), 64, 0, 64, 64);
    public Color c;

    public GetRoofTileTexture() {
        c = new Color(MathUtils.random(), MathUtils.random(), MathUtils.random(), 1f);
    }

    public TextureRegion getRoof() {
        return texture;
    }

    public TextureRegion getBrokenRoof() {
        return brokenTexture;
    }
}
