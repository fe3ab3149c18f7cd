/*
 * Holds two shared, mutable static LibGDX rectangles, each 32 by 32 at the origin.
 */
package Global;

import com.badlogic.gdx.math.Rectangle;

public class Global {
    public static Rectangle PP = new Rectangle(0f,0f, 32f,32f);
    public static Rectangle CAKE = new Rectangle(0f,0f, 32f,32f);
}
