/*
 * Holds the 64x64 building regions cut from the tile_spritesheet region of GameScreen.MapAtlas,
 * plus a random opaque colour.
 */
package levelgen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.jalnetor.game.GameScreen;

public class GetBuildingTileTexture {

    /**
     * GameScreen.MapAtlas must be loaded before the first building tile is created, because the
     * regions are cut in field initializers.
     */
    private TextureRegion texture = new TextureRegion(GameScreen.MapAtlas.findRegion("tile_spritesheet"), 64, 128, 64, 64);
    private TextureRegion brokenTexture = new TextureRegion(GameScreen.MapAtlas.findRegion("tile_spritesheet"), 64, 128, 64, 64);
    public Color c;

    public GetBuildingTileTexture() {
        // Each channel from MathUtils.random() lies in [0, 1); alpha is fixed at 1.
        c = new Color(MathUtils.random(), MathUtils.random(), MathUtils.random(), 1f);
    }

    public TextureRegion getBuilding() {
        return texture;
    }
    public TextureRegion getBrokenBuilding() {
        return brokenTexture;
    }
}
