/*
 * Moves a small projectile with a looping animation. While waiting it sits at a wait position;
 * once released it flies in a straight line at 400 units per second. When it leaves the 0–2048
 * square it returns to waiting. Each getFrame call first runs Update with the frame delta and then
 * returns the animation frame, so one call per rendered frame both moves and animates it. Other
 * code steers it through the public isWait, sp, ep and getDir fields.
 */
package entities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.jalnetor.game.GameScreen;

public class Growl extends Sprite
{
	public enum State {MAIN}
	public State currentState;
	public State previousState;
	private Animation<TextureRegion> main;
	
	private float _animTimer;
	
	public Color color;
	public Rectangle rect;
	
	public boolean isMain = true;
	public boolean isDead;
	
	public int _isDeadTimer;
	
	private int _sw, _sh;
	
	private float speed;
	
	public Vector2 sp, ep;
	private Vector2 dir;
	
	public int waitPosX, waitPosY;
	
	public boolean isWait = true;
	public boolean getDir;
	
	// Set by Update once the growl has come back from flight, so GameScreen gives its count back.
	public boolean isShootable;
	
	public Growl(int _x, int _y, float _mouseX, float _mouseY, int _waitPosX, int _waitPosY, final GameScreen screen)
	{
		rect = new Rectangle();
		rect.x = _x;
		rect.y = _y;
		rect.width =  50;
		rect.height = 50;
		
		_sw = 50;
		_sh = 50;
		
		currentState = State.MAIN;
		previousState = State.MAIN;
				
		_animTimer = 0;
		
		this.speed = 400f;
		this.sp = new Vector2(_x, _y);
		this.ep= new Vector2(_mouseX, _mouseY);
		this.dir = GetDirection(sp, ep);
		
		this.waitPosX = _waitPosX;
		this.waitPosY = _waitPosY;
		
		Array<TextureRegion> frames = new Array<TextureRegion>();
		
		frames.add(new TextureRegion(screen.getGrowlAtlas().findRegion("growl"), 0 * _sw, 0 * _sh, _sw, _sh));
		frames.add(new TextureRegion(screen.getGrowlAtlas().findRegion("growl"), 1 * _sw, 0 * _sh, _sw, _sh));
		frames.add(new TextureRegion(screen.getGrowlAtlas().findRegion("growl"), 2 * _sw, 0 * _sh, _sw, _sh));
		frames.add(new TextureRegion(screen.getGrowlAtlas().findRegion("growl"), 3 * _sw, 0 * _sh, _sw, _sh));
				
		this.main = new Animation<TextureRegion>(0.06f, frames, Animation.PlayMode.LOOP);
		frames.clear();
			
		// MathUtils.random(0) uses the int overload and yields 0, so red and green are always 0
		// and blue is random between 0.2 and 1, giving every growl a shade of blue.
		this.color = new Color(MathUtils.random(0), MathUtils.random(0), MathUtils.random(0.2f, 1), 1);
		
		setBounds(0, 0, _sw, _sh);
		setOriginCenter();
		setRegion(this.main.getKeyFrame(_animTimer, true));
	}
	
	/**
	 * Besides returning the unit vector from sp towards ep, this moves rect to sp, so recomputing
	 * the direction also restarts the flight from the start point.
	 */
	public Vector2 GetDirection(Vector2 sp, Vector2 ep)
	{
		this.rect.x = sp.x;
		this.rect.y = sp.y;
		// ep is copied first, so it still holds the target point after this call.
		return ep.cpy().sub(sp).nor();
	}
	
	public void Update(float dt)
	{
		if(this.isWait == true)
        {
		    this.rect.x = this.waitPosX;
		    this.rect.y = this.waitPosY;
        }
        else
		{
			isMain = true;
		    // Position advances by direction × speed × dt; at 60 frames per second, dt ≈ 0.0167
		    // moves it about 6.7 units per call.
		    this.rect.x += dir.x * speed * dt;
		    this.rect.y += dir.y * speed * dt;
		}
		// This test also runs while waiting, so a wait position outside the square sets
		// isShootable again on every call.
		if(this.rect.x < 0 || this.rect.x > 2048f || this.rect.y < 0 || this.rect.y > 2048f)
		{
			this.isWait = true;
			this.isShootable = true;
		}
		// Setting getDir makes the next Update take a fresh direction from the current sp and ep
		// and place the growl back at sp.
		if(this.getDir == true)
		{
			this.getDir = false;
			this.dir = GetDirection(sp, ep);
		}
	}
	
	public TextureRegion getFrame(float dt)
	{		
        Update(dt);
        
		this.currentState = getState();
		
		TextureRegion region;
		
		switch (currentState)
		{	
			case MAIN:
				region = this.main.getKeyFrame(_animTimer, true);
				break;
			default:
				region = this.main.getKeyFrame(_animTimer, false);
		}
		
		if (isMain)
		{
			_animTimer = _animTimer + dt;
		}
		else
		{
			_animTimer = 0;	
		}
		return region;
	}	
	
	public State getState()
	{
		if(isMain)
		{
			return State.MAIN;	
		}	
		return State.MAIN;
	}
}
