/*
 * Loads one edge region from the tile sheet, chosen by the direction string given to the
 * constructor. getEdge hands it back for intact edges and getBrokenEdge for broken ones. Each
 * instance sets only the field for its own direction, so asking for another direction gives a
 * field that was never assigned. Strings matching no direction fall back to texture, which both
 * getters return when nothing matches.
 */
package levelgen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.jalnetor.game.GameScreen;

public class GetEdgeTileTexture {


    /**
     * Fallback region, set only when the constructor's string matches none of the named
     * directions.
     */
    private TextureRegion texture;
    /**
     * One field per direction; each instance fills at most one of them.
     */
    private TextureRegion left, right, rightTop, rightBottom, leftBottom, top, bottom, rightBroken, topBroken, topRightBroken, bottomRightBroken, bottomBroken;
    public  Color c;

    public GetEdgeTileTexture(String direction) {

        // Each branch cuts a 64x64 cell, and the two numbers are its pixel offsets in the sheet.
        // For example, "left" takes the fourth cell of the top row, at (192, 0).
        if(direction == "left") {
            left = new TextureRegion(GameScreen.MapAtlas.findRegion("tile_spritesheet"), 192, 0, 64, 64);
        } else if (direction == "right") {
            right = new TextureRegion(GameScreen.MapAtlas.findRegion("tile_spritesheet"), 0, 128, 64, 64);
        } else if (direction == "top") {
            top = new TextureRegion(GameScreen.MapAtlas.findRegion("tile_spritesheet"), 64, 64, 64, 64);
        } else if (direction == "bottom") {
            bottom = new TextureRegion(GameScreen.MapAtlas.findRegion("tile_spritesheet"), 0, 64, 64, 64);
        } else if (direction == "leftbottom") {
            leftBottom = new TextureRegion(GameScreen.MapAtlas.findRegion("tile_spritesheet"), 128, 64, 64, 64);
        } else if (direction == "rightbottom") {
            rightBottom = new TextureRegion(GameScreen.MapAtlas.findRegion("tile_spritesheet"), 192, 64, 64, 64);
        } else if (direction == "righttop") {
            rightTop = new TextureRegion(GameScreen.MapAtlas.findRegion("tile_spritesheet"), 128, 192, 64, 64);
        } else if (direction == "rightbroken") {
            rightBroken = new TextureRegion(GameScreen.MapAtlas.findRegion("tile_spritesheet"), 128, 128, 64, 64);
        } else if (direction == "topbroken") {
            topBroken = new TextureRegion(GameScreen.MapAtlas.findRegion("tile_spritesheet"), 0, 192, 64, 64);
        } else if (direction == "righttopbroken") {
            topRightBroken = new TextureRegion(GameScreen.MapAtlas.findRegion("tile_spritesheet"), 64, 192, 64, 64);
        } else if (direction == "rightbottombroken") {
            bottomRightBroken = new TextureRegion(GameScreen.MapAtlas.findRegion("tile_spritesheet"), 192, 128, 64, 64);
        } else if (direction == "bottombroken") {
            bottomBroken = new TextureRegion(GameScreen.MapAtlas.findRegion("tile_spritesheet"), 192, 192, 64, 64);
        } else {
            texture = new TextureRegion(GameScreen.MapAtlas.findRegion("tile_spritesheet"), 128, 0, 64, 64);
        }

        // Random opaque colour, not read by the tile classes here.
        c = new Color(MathUtils.random(), MathUtils.random(), MathUtils.random(), 1f);
    }
    /**
     * Returns the intact region for a direction. For example, getEdge("Main") on an instance built
     * with "Main" matches no branch, reaches the final return and yields the (128, 0) region.
     */
    public TextureRegion getEdge(String direction) {
        if (direction == "left") {
            return left;
        } else if(direction == "right") {
            return right;
        } else if(direction == "top") {
            return top;
        } else if(direction == "bottom") {
            return bottom;
        } else if(direction == "leftbottom") {
            return leftBottom;
        } else if(direction == "rightbottom") {
            return rightBottom;
        } else if(direction == "righttop") {
            return rightTop;
        }
        return texture;
    }

    /**
     * Same lookup for the broken variants. "righttopbroken" and "rightbottombroken" map to the
     * fields topRightBroken and bottomRightBroken.
     */
    public TextureRegion getBrokenEdge(String direction) {
        if (direction == "rightbroken") {
            return rightBroken;
        } else if(direction == "topbroken") {
            return topBroken;
        } else if(direction == "righttopbroken") {
            return topRightBroken;
        } else if(direction == "rightbottombroken") {
            return bottomRightBroken;
        } else if(direction == "bottombroken") {
            return bottomBroken;
        }
        return texture;
    }
}
