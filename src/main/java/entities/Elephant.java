/*
 * Plays a 200-by-200 elephant as a two-frame looping animation. The constructor cuts the frames
 * from the elephant atlas. Each getFrame call then returns the current key frame and advances the
 * timer by that frame's delta.
 */
package entities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.jalnetor.game.GameScreen;

public class Elephant extends Sprite
{
	public enum State {MAIN}
	public State currentState;
	public State previousState;
	private Animation<TextureRegion> main;
	
	private float _animTimer;
	
	public Color color;
	public Rectangle rect;
	
	public boolean isMain = true;
	
	private int _sw, _sh;
	
	public Elephant(int _x, int _y, final GameScreen screen)
	{
		rect = new Rectangle();
		rect.x = _x;
		rect.y = _y;
		rect.width =  200;
		rect.height = 200;
		
		_sw = 200;
		_sh = 200;
		
		currentState = State.MAIN;
		previousState = State.MAIN;
				
		_animTimer = 0;
		
		Array<TextureRegion> frames = new Array<TextureRegion>();
		
		// The two frames are the first two 200-pixel cells of the top row of the giantElephant
		// region; at 0.5 s each in LOOP mode, one full cycle lasts 1 s.
		frames.add(new TextureRegion(screen.getElephantAtlas().findRegion("giantElephant"), 0 * _sw, 0 * _sh, _sw, _sh));
		frames.add(new TextureRegion(screen.getElephantAtlas().findRegion("giantElephant"), 1 * _sw, 0 * _sh, _sw, _sh));
		this.main = new Animation<TextureRegion>(0.5f, frames, Animation.PlayMode.LOOP);
		frames.clear();
		
		this.color = new Color(Color.WHITE);
		
		setBounds(0, 0, _sw, _sh);
		setRegion(this.main.getKeyFrame(_animTimer, true));
	}
	
	public void Update()
	{
		isMain = true;
	}
	
	public TextureRegion getFrame(float dt)
	{		
        Update();
        
		this.currentState = getState();
		
		TextureRegion region;
		
		switch (currentState)
		{	
			case MAIN:
				region = this.main.getKeyFrame(_animTimer, true);
				break;
			default:
				region = this.main.getKeyFrame(_animTimer, true);
		}
		
		if (isMain)
		{
			// Update sets isMain on every call, so the timer only grows and looping wraps it; at
			// 1.3 s the key frame index is (int)(1.3 / 0.5) % 2 = 0.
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
