/*
 * Runs one animated sprite in an AndEngine scene, with an integer type that picks its size and its
 * motion. The constructor sizes the sprite from the stored size and speed settings, starts its
 * first run through reset(-1) and attaches it to the scene. reset builds one parallel modifier for
 * the type and registers it inside a loop. Each move modifier's finish listener hides the sprite
 * and calls reset(0), so every run gets fresh random positions, scale and timing. resetTexture
 * swaps in a new sprite, onTouchEvent adds a short nudge toward a touch, and onDestroy hands the
 * sprite to MainActivity for removal.
 */
package com.garreza.bean;

import com.garreza.main.Config;
import com.garreza.main.Constants;
import com.garreza.main.MainActivity;
import com.garreza.main.MySharedPreferences;

import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationAtModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.modifier.IModifier;

public class ItemObj {
	/**
	 * Rotation in degrees; reset sets it to 10 and applies it only on the fading-drift path.
	 */
	float ro = 0;
	/**
	 * Set while a touch nudge is running and cleared by that nudge's own onModifierFinished.
	 */
	boolean registerEntityModifier = false;
	/**
	 * Picks the sizing in the constructor and the branch in reset; a value outside 0–5 gets no
	 * scale change but still takes the fading-drift path.
	 */
	private int type = 0;
	private final int type_object1 =0;
	private final int type_object2 =1;
	private final int type_object3 =2;
	private final int type_object4 =3;
	private final int type_object5 =4;
	private final int type_object1a =5;
	/**
	 * Stored speed setting divided by 10, used to multiply every run time, so a larger setting
	 * means a slower crossing; e.g. a stored 15 gives 1.5, and a random 3 then gives a 4.5 s run.
	 */
	float speedChange = 10f;

	Scene mScene = null;
	/**
	 * Flipped on every type_object5 run so that crossings alternate direction.
	 */
	boolean fromRight = false;

	Sprite mSprite;

	public ItemObj(MainActivity context, TextureRegion mTTR_Snow,
			Scene mScene, int type) {
		this.type = type;
		// The texture region is deep-copied so this sprite does not share a region object with
		// other items.
		this.mSprite = new Sprite(0, 0, mTTR_Snow.deepCopy(),
				context.getVertexBufferObjectManager());
		mSprite.setColor(1f, 1f, 1f);
		Sprite.setCAMERA_WIDTH(Config.CAMERA_WIDTH);
		this.mScene = mScene;

		// size and speed settings are stored in tenths
		float sizeChange = (new MySharedPreferences(context).getInt(Config.KEY_SIZE_OBJ, Constants.size_def) / 10f);
		speedChange = (new MySharedPreferences(context).getInt(Config.KEY_SPEED_OBJ, Constants.speed_def));
		speedChange = (speedChange / 10f);
		int w =Constants.sizeObject();
		// Keeps the texture's aspect ratio; e.g. w = 60 on a 30x45 texture gives h = 2 * 45 = 90,
		// and a stored size of 12 (1.2) then gives 72x108.
		int h = (int) ((w / mSprite.getWidth()) * (mSprite.getHeight()));
		float w2 = w * sizeChange;
		float h2 = h * sizeChange;

		// type_object5 is drawn twelve times larger and type_object4 at a third of the base size;
		// e.g. w2 = 72 becomes 864 or 24.
		if (type == type_object5) {
			mSprite.setWidth(w2 * 12f);
			mSprite.setHeight(h2 * 12f);
		} else if (type == type_object4) {
			mSprite.setWidth(w2 / 3f);
			mSprite.setHeight(h2 / 3f);
		} else {
			mSprite.setWidth(w2);
			mSprite.setHeight(h2);
		}

		// Sets the scale and starts the modifiers before the sprite is attached, so it never
		// appears unanimated.
		reset(-1);

		mScene.attachChild(mSprite);
	}

	public void resetTexture(MainActivity context, TextureRegion mTTR_Snow) {
		
		// The old sprite's modifiers and handlers are cleared before it is detached, so its
		// animation loop cannot keep calling reset after the swap.
		mSprite.clearEntityModifiers();
		mSprite.clearUpdateHandlers();
		mScene.detachChild(mSprite);
		mSprite = null;
		
		this.mSprite = new Sprite(0, 0, mTTR_Snow.deepCopy(),
				context.getVertexBufferObjectManager());
		mSprite.setColor(1f, 1f, 1f);
		
		mScene.attachChild(mSprite);
		

		mSprite.clearEntityModifiers();

		float sizeChange = (new MySharedPreferences(context).getInt(Config.KEY_SIZE_OBJ, Constants.size_def) / 10f);
		int w = Constants.sizeObject();
		// h is computed from the new texture's own size; only type_object5 is resized, and the
		// other types keep the new texture's pixel size.
		int h = (int) ((w / mSprite.getWidth()) * (mSprite.getHeight()));
		float w2 = w * sizeChange;
		float h2 = h * sizeChange;

		if (type == type_object5) {
			mSprite.setWidth(w2 * 12f);
			mSprite.setHeight(h2 * 12f);
		}

		// speedChange is not read again here, so the value loaded in the constructor stays in use.
		reset(-1);
	}

	public void move(int direction) {
	}

	public void reset(int direction) {
		// Scales come from Constants.getScale(); e.g. a value of 10 gives 1.0 for types 1 and 2,
		// 2.0 for type 0, 1.0 for type 5 and 1.0 for type 3.
		if (type == type_object2 || type == type_object3) {
			mSprite.setScale(((float) Constants.getScale() / 10));
		} else if (type == type_object1) {
			mSprite.setScale(((float) Constants.getScale() / 5));
		} else if (type == type_object1a) {
			mSprite.setScale(((float) Constants.getScale() / 2 / 5));
		}else if (type == type_object4) {
			mSprite.setScale((float) (Constants.getScale() - 5) / 5);
		}  else if (type == type_object5) {
			mSprite.setScale((float) (Config.getRandomIndex(4, 6)) / 5);
		}

		ro = 10;
		// Must run after the scale is set, because getWidthScaled depends on it; the start lies
		// within one sprite width of the left edge, in the top third of the screen.
		float pX1 = Config.getRandomIndex((int) -mSprite.getWidthScaled(),
				(int) (mSprite.getWidthScaled()));
		float pY1 = Config.getRandomIndex((int) (mSprite.getHeightScaled()),
				Config.CAMERA_HEIGHT / 3);
		float pX2 = pX1 + mSprite.getWidthScaled()
				* Config.getRandomIndex(2, 4);
		float pY2 = pY1 + (Config.CAMERA_HEIGHT / 9);
		float timeRun = (Config.getRandomIndex(2, 4) * speedChange);
		ParallelEntityModifier mParallelEntityModifier = null;
		// A long slow crossing; e.g. a speedChange of 1.0 gives 70 s.
		if (type == type_object5) {
			timeRun = (70 * speedChange);
			
			// alternates crossing direction on each run
			ScaleModifier scaleModifier;
			// On the first run the sprite enters at the right edge and leaves past the left edge
			// at a third of the height; the next run goes left to right and ends higher, at a
			// quarter of the height.
			if(!fromRight){
				pX1 = Config.CAMERA_WIDTH;
				pY1 = Config.CAMERA_HEIGHT / 3;
				pX2 = -mSprite.getWidthScaled() * 3f / 2f;
				pY2 = Config.CAMERA_HEIGHT / 3;
				fromRight = true;
				
				// The scale is set before the ScaleModifier is built, because its bounds read
				// getScaleX; e.g. 5/5 = 1.0 grows from 0.8 to 1.0.
				mSprite.setScale((float) (Config.getRandomIndex(5, 6)) / 5);
				scaleModifier = new ScaleModifier(timeRun / 3f,
						mSprite.getScaleX() - (mSprite.getScaleX() / 5), mSprite.getScaleX());
			}else{
				pX1 = -mSprite.getWidthScaled();
				pY1 = Config.CAMERA_HEIGHT / 3;
				pX2 = Config.CAMERA_WIDTH + mSprite.getWidthScaled();
				pY2 = Config.CAMERA_HEIGHT / 4;
				fromRight = false;
				
				mSprite.setScale((float) (Config.getRandomIndex(4, 5)) / 5);
				scaleModifier = new ScaleModifier(timeRun / 2f,
						mSprite.getScaleX(), mSprite.getScaleX() - (mSprite.getScaleX() / 5));
			}
			
			MoveModifier moveModifier = new MoveModifier(timeRun, pX1, pX2,
					pY1, pY2, new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {

						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							// Ends the run: reset clears the looped modifier that holds this one
							// and builds a fresh run with new random values.
							mSprite.setVisible(false);
							reset(0);
						}
					});
			
			// A quick 0.5 s fade-in at the start of the crossing.
			AlphaModifier mAlphaModifier0 = new AlphaModifier(0.5f, 0.0f, 1.0f);
			
			RotationModifier rotationModifier = new RotationModifier(timeRun * 2, -20, 22);

			mParallelEntityModifier = new ParallelEntityModifier(scaleModifier, mAlphaModifier0, rotationModifier,
					moveModifier);
		} else if (type == type_object4) {
			// Flicker in place: the start point stays a sprite width inside the screen and the
			// sprite drifts at most 10 px over 4 * timeRun.
			timeRun = (Config.getRandomIndex(2, 5) * speedChange);
			
			pX1 = Config.getRandomIndex((int) mSprite.getWidthScaled(),
					Config.CAMERA_WIDTH - (int) mSprite.getWidthScaled());
			pY1 = Config.getRandomIndex((int) mSprite.getHeightScaled(),
					Config.CAMERA_HEIGHT / 2);

			MoveModifier moveModifier = new MoveModifier(4 * timeRun, pX1, pX1
					+ Config.getRandomIndex(-10, 10), pY1,
					pY1 + Config.getRandomIndex(-10, 10),
					new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {

						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							mSprite.setVisible(false);
							reset(0);
						}
					});
			
			AlphaModifier mAlphaModifier0 = new AlphaModifier(timeRun, 0.0f,
					1.0f);
			AlphaModifier mAlphaModifier1 = new AlphaModifier(timeRun, 1.0f,
					0.4f);
			AlphaModifier mAlphaModifier2 = new AlphaModifier(timeRun, 0.4f,
					1f);
			AlphaModifier mAlphaModifier5 = new AlphaModifier(timeRun, 1f,
					0.0f);
			// Four alpha steps of timeRun each add up to the move's 4 * timeRun, so one fade-in,
			// dip and fade-out matches one drift; e.g. timeRun 3 gives 12 s.
			SequenceEntityModifier mSequenceEntityModifier = new SequenceEntityModifier(
					mAlphaModifier0, mAlphaModifier1, mAlphaModifier2,
					mAlphaModifier5);

			LoopEntityModifier mLoopEntityModifier1 = new LoopEntityModifier(
					mSequenceEntityModifier);

			mParallelEntityModifier = new ParallelEntityModifier(
					mLoopEntityModifier1, moveModifier);
		} else if (type != type_object2 && type != type_object3) {
			if (type == type_object1a) {
				// type_object1a starts lower, between a third and half of the screen height.
				pX1 = Config.getRandomIndex((int) -mSprite.getWidthScaled(),
						(int) (mSprite.getWidthScaled()));
				pY1 = Config.getRandomIndex(Config.CAMERA_HEIGHT / 3,
						Config.CAMERA_HEIGHT / 2);

				pX2 = pX1 + mSprite.getWidthScaled()
						* Config.getRandomIndex(2, 4);
				pY2 = pY1 + (Config.CAMERA_HEIGHT / 9);
			}

			mSprite.setRotation(ro);
			MoveModifier moveModifier = new MoveModifier(timeRun, pX1, pX2,
					pY1, pY2, new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {

						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							mSprite.setVisible(false);
							reset(0);
						}
					});
			// Four quarter steps add up to timeRun, so each crossing gets one fade-in, shimmer and
			// fade-out.
			AlphaModifier mAlphaModifier0 = new AlphaModifier(timeRun / 4f,
					0.0f, 1.0f);
			AlphaModifier mAlphaModifier3 = new AlphaModifier(timeRun / 4f,
					1.0f, 0.8f);
			AlphaModifier mAlphaModifier4 = new AlphaModifier(timeRun / 4f,
					0.8f, 1f);
			AlphaModifier mAlphaModifier5 = new AlphaModifier(timeRun / 4f,
					1f, 0.0f);
			SequenceEntityModifier mSequenceEntityModifier = new SequenceEntityModifier(
					mAlphaModifier0, mAlphaModifier3, mAlphaModifier4,
					mAlphaModifier5);

			LoopEntityModifier mLoopEntityModifier1 = new LoopEntityModifier(
					mSequenceEntityModifier);

			mParallelEntityModifier = new ParallelEntityModifier(
					mLoopEntityModifier1, moveModifier);
		} else {
			// Types 1 and 2 cross the full width from just off one edge to just off the other, at
			// random heights, in 10 to 35 times speedChange seconds.
			timeRun = (Config.getRandomIndex(10, 35) * speedChange);
			// cross the screen from the left or from the right
			switch (new Random().nextInt(2)) {
			case 0:
				pX1 = -(int) (mSprite.getWidthScaled());
				pY1 = Config.getRandomIndex(
						-(int) (mSprite.getHeightScaled()),
						Config.CAMERA_HEIGHT);
				pX2 = Config.CAMERA_WIDTH + (int) (mSprite.getWidthScaled());
				pY2 = Config.getRandomIndex(
						-(int) (mSprite.getHeightScaled()),
						Config.CAMERA_HEIGHT);
				break;
			case 1:
				pX1 = Config.CAMERA_WIDTH + (int) (mSprite.getWidthScaled());
				pY1 = Config.getRandomIndex(
						-(int) (mSprite.getHeightScaled()),
						Config.CAMERA_HEIGHT);
				pX2 = -(int) (mSprite.getWidthScaled());
				pY2 = Config.getRandomIndex(
						-(int) (mSprite.getHeightScaled()),
						Config.CAMERA_HEIGHT);
				break;
			}

			MoveModifier moveModifier = new MoveModifier(timeRun, pX1, pX2,
					pY1, pY2, new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {

						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							mSprite.setVisible(false);
							reset(0);
						}
					});
			// One full spin per crossing around a point at 0.3 of the sprite's width and height.
			RotationAtModifier rotationModifier = new RotationAtModifier(timeRun,
					0f, 360f, 0.3f, 0.3f);

			mParallelEntityModifier = new ParallelEntityModifier(
					rotationModifier, moveModifier);
			flip(4);
		}

		// Drops the previous run's modifiers before the new loop is registered, and makes visible
		// again the sprite that the finish listener hid.
		mSprite.clearEntityModifiers();
		mSprite.setVisible(true);

		LoopEntityModifier mLoopEntityModifier = new LoopEntityModifier(
				mParallelEntityModifier);
		mSprite.registerEntityModifier(mLoopEntityModifier);

	}

	/**
	 * Picks one of the first num cases; case 1 only clears the horizontal flip, so a vertical flip
	 * stays until case 3 clears it.
	 */
	private void flip(int num) {
		switch (new Random().nextInt(num)) {
		case 0:
			mSprite.setFlippedHorizontal(true);
			break;
		case 1:
			mSprite.setFlippedHorizontal(false);
			break;
		case 2:
			mSprite.setFlippedVertical(true);
			break;
		case 3:
			mSprite.setFlippedVertical(false);
			mSprite.setFlippedHorizontal(true);
			break;
		}
	}

	public void onTouchEvent(float pX, float pY) {
		// The nudge runs beside the item's animation loop; the flag blocks a second nudge from
		// stacking while one is still running.
		if (mSprite.getEntityModifierCount() != 0
				&& !registerEntityModifier) {
				// The hit box scales with the screen; e.g. a SCALEW of 1.5 gives 120 px on each
				// side of the sprite's top-left corner.
				int MINDISTANCE = (int)(80f * Config.SCALEW);
				if ((mSprite.getX() > (pX - MINDISTANCE) && mSprite.getX() < (pX + MINDISTANCE))
						&& (mSprite.getY() > (pY - MINDISTANCE) && mSprite
								.getY() < (pY + MINDISTANCE))) {
					// Moves the sprite to 120 px up and left of the touch over 0.3 s, alongside
					// the looping run, which keeps setting the position too.
					MoveModifier moveModifier = new MoveModifier(0.3f,
							mSprite.getX(), (pX - 120), mSprite.getY(),
							(pY - 120)) {
						@Override
						protected void onModifierFinished(IEntity pItem) {
							super.onModifierFinished(pItem);
							registerEntityModifier = false;
						}
					};
					registerEntityModifier = true;
					mSprite.registerEntityModifier(moveModifier);
				}
		}
	}

	public void onDestroy(Scene mScene) {
		// Removal is left to the static MainActivity instance and is skipped when it or the sprite
		// is null.
		if (mSprite != null && MainActivity.mMainActivity != null) {
			MainActivity.mMainActivity.remove(mSprite);
		}
	}

	public Sprite getmSprite() {
		return mSprite;
	}

	/**
	 * Only replaces the reference: the new sprite is not attached here, and later reset and touch
	 * calls act on it.
	 */
	public void setmSprite(Sprite mSprite) {
		this.mSprite = mSprite;
	}

	public int getType() {
		return type;
	}
}
