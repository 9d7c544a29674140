/*
 * Keeps a pool of sprites that all share one texture loaded from an asset under item/, and moves
 * them across the scene with one of thirteen numbered animation patterns. load() must run before
 * sprites are added, because each sprite is built from the texture region it creates. addAndDelete
 * grows or shrinks the pool, and changeAnimation restarts the chosen pattern on every sprite.
 * Visibility is the shared signal: each pattern shows its sprite and a finish listener hides it.
 * checkAll's repeating timer then restarts hidden sprites with the current tint, alpha and
 * pattern. onDestroyObject stops that timer, detaches the sprites and unloads the texture.
 */
package com.garreza.bean;

import com.garreza.main.Config;
import com.garreza.main.MainActivity;

import java.util.ArrayList;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.IModifier;

public class StickerObj {

	MainActivity mMainActivity;
	/**
	 * Region cut from the atlas by load(). Every sprite made in addAndDelete draws it, so it stays
	 * null until load() has run.
	 */
	ITextureRegion mTextureRegion;
	/**
	 * Atlas holding the uploaded image; onDestroyObject unloads it.
	 */
	BitmapTextureAtlas mBitmapTextureAtlas;
	/**
	 * Asset file name, looked up under the item/ base path that load() sets. The constructor
	 * always replaces this default.
	 */
	String name = "e8.png";
	/**
	 * Held only for callers through getNum and setNum; nothing in this class reads it.
	 */
	int num;
	/**
	 * Pool of sprites, each one attached to the scene. It is also the lock for the synchronized
	 * blocks that add, remove and animate entries.
	 */
	ArrayList<Sprite> list_sprite = null;

	/**
	 * Pattern number used by changeAnimation and the checkAll timer. Only 1 to 13 start anything;
	 * any other value leaves sprites as they are. The constructor replaces this default.
	 */
	int TYPE_ANIMATION = 6;
	/**
	 * Tint channels on a 0 to 255 scale, divided by 255 when applied. While randomColor is on, the
	 * checkAll timer overwrites them with random values.
	 */
	int R = 255, G = 255, B = 255;
	/**
	 * Alpha given to a sprite by the checkAll timer just before it is restarted. Patterns that
	 * contain an AlphaModifier then drive alpha themselves.
	 */
	float alpha = 1;
	/**
	 * checkAll sets isCheckAll to true, and stopCheckAll does not reset it.
	 */
	boolean randomColor = false, isAlpha = false, isLoaded = false, isCheckAll = false;
	/**
	 * Repeating timer built by checkAll. It is kept so stopCheckAll can unregister it.
	 */
	TimerHandler mTimerHandler;

	/**
	 * Only stores the settings and creates an empty pool. No texture is loaded and no sprite
	 * exists until load() and addAndDelete are called.
	 */
	public StickerObj(MainActivity mMainActivity, String name, int TYPE_ANIMATION) {
		this.mMainActivity = mMainActivity;
		this.name = name;
		this.list_sprite = new ArrayList<Sprite>();
		this.TYPE_ANIMATION = TYPE_ANIMATION;
	}

	public boolean getRandomClolor() {
		return randomColor;
	}

	public void setRandomColor(boolean color) {
		randomColor = color;
	}

	public String getName() {
		return name;
	}

	/**
	 * Counts every sprite in the pool, hidden ones included.
	 */
	public int getTotalItem() {
		return list_sprite.size();
	}

	public int getAnimation() {
		return TYPE_ANIMATION;
	}

	public void setAnimation(int TYPE_ANIMATION) {
		this.TYPE_ANIMATION = TYPE_ANIMATION;
	}

	/**
	 * Values are stored as given, without clamping. They reach a sprite only when the checkAll
	 * timer next restarts it.
	 */
	public void setRGB(int R, int G, int B) {
		this.R = R;
		this.G = G;
		this.B = B;
	}

	public int getR() {
		return R;
	}

	public int getG() {
		return G;
	}

	public int getB() {
		return B;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public float getAlpha() {
		return alpha;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	/**
	 * Stops the timer first, so it cannot restart sprites while they are being detached. Any
	 * exception is swallowed. If load() never ran, the null atlas throws at unload, after the
	 * sprites have already been removed and the list cleared.
	 */
	public void onDestroyObject() {
		try {
			stopCheckAll();
			for (int i = 0; i < list_sprite.size(); i++) {
				mMainActivity.remove(list_sprite.get(i));
			}
			list_sprite.clear();
			mBitmapTextureAtlas.unload();
		} catch (Exception e) {
		}
	}

	/**
	 * Builds a 512x512 bilinear atlas, places the named asset at its top-left corner and uploads
	 * it, so the image must fit within 512x512. isLoaded is set only after every step succeeds.
	 */
	public void load() {
		// setAssetBasePath is a static setting of the factory, so it also applies to later
		// createFromAsset calls elsewhere that do not set their own path.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("item/");
		mBitmapTextureAtlas = new BitmapTextureAtlas(mMainActivity.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		mTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, mMainActivity, name, 0, 0);
		mBitmapTextureAtlas.load();
		// Shrinks the region's reported size by one pixel on each axis. For example, a 64x64 image
		// gives a 63x63 region, and every sprite built from it takes that size.
		mTextureRegion.setTextureSize(mTextureRegion.getWidth() - 1, mTextureRegion.getHeight() - 1);
		isLoaded = true;
	}

	public boolean isLoaded() {
		return isLoaded;
	}

	// Positive values add hidden sprites, negative values remove sprites from the front
	public void addAndDelete(int number_item) {
		// Zero also takes this branch: nothing is added, but changeAnimation still restarts every
		// sprite.
		if (number_item >= 0) {
			for (int i = 0; i < number_item; i++) {
				synchronized (list_sprite) {

					// Created far off-screen at (-1000, -1000) and hidden, so it shows nothing
					// until a pattern positions and reveals it.
					Sprite mSprite = new Sprite(-1000, -1000, mTextureRegion, mMainActivity.getVertexBufferObjectManager());

					mSprite.setVisible(false);

					list_sprite.add(mSprite);

					mMainActivity.getmScene().attachChild(mSprite);
				}
			}

			// Restarts the pattern on the whole pool, not only the new sprites, so existing
			// sprites also jump to fresh random starts.
			changeAnimation();

		} else {

			int i = number_item * -1;

			// Removes only when the count is smaller than the pool. With 5 sprites, -2 removes the
			// first two, while -5 or -6 removes none.
			if (i < list_sprite.size()) {

				synchronized (list_sprite) {

					while (i > 0) {

						// Each pass takes index 0, so the oldest sprites go first. The sprite is
						// handed to the activity's remove before the list drops it.
						mMainActivity.remove(list_sprite.get(0));

						list_sprite.remove(0);

						i--;
					}
				}
			}
		}
	}

	/**
	 * Keeps the timer and the loaded texture, so sprites can be added again with addAndDelete
	 * without calling load(). No lock is taken here.
	 */
	public void deleteAll() {
		for (int i = 0; i < list_sprite.size(); i++) {
			mMainActivity.remove(list_sprite.get(i));
		}
		list_sprite.clear();
	}

	/**
	 * Applies the current pattern to every sprite, visible or not. The lock is taken per sprite
	 * rather than around the loop, and the size is reread on each pass.
	 */
	public void changeAnimation() {
		for (int i = 0; i < list_sprite.size(); i++) {

			synchronized (list_sprite) {
				switch (TYPE_ANIMATION) {
				case 1:
					animation_1(list_sprite.get(i));
					break;
				case 2:
					animation_2(list_sprite.get(i));
					break;
				case 3:
					animation_3(list_sprite.get(i));
					break;
				case 4:
					animation_4(list_sprite.get(i));
					break;
				case 5:
					animation_5(list_sprite.get(i));
					break;
				case 6:
					animation_6(list_sprite.get(i));
					break;
				case 7:
					animation_7(list_sprite.get(i));
					break;
				case 8:
					animation_8(list_sprite.get(i));
					break;
				case 9:
					animation_9(list_sprite.get(i));
					break;
				case 10:
					animation_10(list_sprite.get(i));
					break;
				case 11:
					animation_11(list_sprite.get(i));
					break;
				case 12:
					animation_12(list_sprite.get(i));
					break;
				case 13:
					animation_13(list_sprite.get(i));
					break;

				default:
					break;
				}
			}
		}
	}

	// Periodically restarts the animation of every sprite that has become hidden
	public void checkAll() {
		// Unregisters any earlier timer first, so repeated calls do not stack timers on the same
		// sprites.
		stopCheckAll();
		// The timer fires on scene updates once 0.1 s has passed and keeps repeating until it is
		// unregistered.
		mTimerHandler = new TimerHandler(0.1f, true, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler arg0) {
				for (int i = 0; i < list_sprite.size(); i++) {
					synchronized (list_sprite) {

						// A hidden sprite is one whose finish listener has run, or one that was
						// never started, and only those are reset. Visible sprites keep their
						// running modifiers.
						if (!list_sprite.get(i).isVisible()) {

							// Draws a new tint for each restarted sprite and stores it in the
							// shared fields, so getR, getG and getB report the last values drawn.
							if (randomColor) {

								R = Config.getRandomIndex(1, 255);
								G = Config.getRandomIndex(1, 255);
								B = Config.getRandomIndex(1, 255);
							}

							list_sprite.get(i).setAlpha(alpha);

							// Converts to the 0 to 1 range the sprite expects. For example, R =
							// 128 becomes about 0.502, and 255 becomes 1.
							list_sprite.get(i).setColor(R / 255f, G / 255f, B / 255f);

							// Same dispatch as changeAnimation. The inner isVisible checks repeat
							// the outer one.
							switch (TYPE_ANIMATION) {
							case 1:
								if (!list_sprite.get(i).isVisible()) {
									animation_1(list_sprite.get(i));
								}
								break;
							case 2:
								if (!list_sprite.get(i).isVisible()) {
									animation_2(list_sprite.get(i));
								}
								break;
							case 3:
								if (!list_sprite.get(i).isVisible()) {
									animation_3(list_sprite.get(i));
								}
								break;
							case 4:
								if (!list_sprite.get(i).isVisible()) {

									animation_4(list_sprite.get(i));
								}
								break;
							case 5:
								if (!list_sprite.get(i).isVisible()) {

									animation_5(list_sprite.get(i));
								}
								break;
							case 6:
								if (!list_sprite.get(i).isVisible()) {
									animation_6(list_sprite.get(i));
								}
								break;
							case 7:
								if (!list_sprite.get(i).isVisible()) {
									animation_7(list_sprite.get(i));
								}
								break;
							case 8:
								if (!list_sprite.get(i).isVisible()) {
									animation_8(list_sprite.get(i));
								}
								break;
							case 9:
								if (!list_sprite.get(i).isVisible()) {
									animation_9(list_sprite.get(i));
								}
								break;
							case 10:
								if (!list_sprite.get(i).isVisible()) {
									animation_10(list_sprite.get(i));
								}
								break;
							case 11:
								if (!list_sprite.get(i).isVisible()) {
									animation_11(list_sprite.get(i));
								}
								break;
							case 12:
								if (!list_sprite.get(i).isVisible()) {
									animation_12(list_sprite.get(i));
								}
								break;
							case 13:
								if (!list_sprite.get(i).isVisible()) {
									animation_13(list_sprite.get(i));
								}
								break;

							default:
								break;
							}
						}
					}
				}

			}
		});

		isCheckAll = true;

		mMainActivity.getmScene().registerUpdateHandler(mTimerHandler);
	}

	public boolean isCheckAll() {
		return isCheckAll;
	}

	/**
	 * Leaves isCheckAll and mTimerHandler as they are, so isCheckAll still reports true after a
	 * stop.
	 */
	public void stopCheckAll() {
		if (mTimerHandler != null) {
			mMainActivity.getmScene().unregisterUpdateHandler(mTimerHandler);
		}
	}

	/**
	 * Vertical pass at a random x, from y = CAMERA_HEIGHT + height to y = -height. It takes a
	 * whole number of seconds drawn by getRandomIndex(3, 8). The move is wrapped in a loop, and
	 * its finish listener hides the sprite at the end of each pass; that hidden state is what the
	 * checkAll timer looks for.
	 */
	public void animation_1(final Sprite mSprite) {

		float x = Config.getRandomIndex(0, Config.CAMERA_WIDTH);

		mSprite.setPosition(x, Config.CAMERA_HEIGHT + mSprite.getHeight());

		int timeRun = Config.getRandomIndex(3, 8);

		MoveModifier moveModifier = new MoveModifier(timeRun, mSprite.getX(), mSprite.getX(), Config.CAMERA_HEIGHT + mSprite.getHeight(),
				-mSprite.getHeight(), new IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
						mSprite.setVisible(false);
					}
				});

		// Clears the modifiers of any earlier pattern, otherwise the old and new modifiers would
		// both drive the sprite.
		mSprite.clearEntityModifiers();

		mSprite.setVisible(true);

		LoopEntityModifier mLoopEntityModifier = new LoopEntityModifier(moveModifier);

		mSprite.registerEntityModifier(mLoopEntityModifier);
	}

	/**
	 * Same as animation_1 in the opposite direction, from y = -height to y = CAMERA_HEIGHT +
	 * height.
	 */
	public void animation_2(final Sprite mSprite) {

		float x = Config.getRandomIndex(0, Config.CAMERA_WIDTH);

		mSprite.setPosition(x, -mSprite.getHeight());

		int timeRun = Config.getRandomIndex(3, 8);

		MoveModifier moveModifier = new MoveModifier(timeRun, mSprite.getX(), mSprite.getX(), -mSprite.getHeight(), Config.CAMERA_HEIGHT
				+ mSprite.getHeight(), new IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
				mSprite.setVisible(false);
			}
		});

		mSprite.clearEntityModifiers();

		mSprite.setVisible(true);

		LoopEntityModifier mLoopEntityModifier = new LoopEntityModifier(moveModifier);

		mSprite.registerEntityModifier(mLoopEntityModifier);
	}

	/**
	 * Horizontal pass at a random y, from x = -width to x = CAMERA_WIDTH + width. It takes a
	 * duration drawn by getRandomIndex(2, 5).
	 */
	public void animation_3(final Sprite mSprite) {

		float y = Config.getRandomIndex(0, Config.CAMERA_HEIGHT);

		mSprite.setPosition(-mSprite.getWidth(), y);

		int timeRun = Config.getRandomIndex(2, 5);

		MoveModifier moveModifier = new MoveModifier(timeRun, -mSprite.getWidth(), Config.CAMERA_WIDTH + mSprite.getWidth(), y, y,
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
						mSprite.setVisible(false);
					}
				});

		mSprite.clearEntityModifiers();

		mSprite.setVisible(true);

		LoopEntityModifier mLoopEntityModifier = new LoopEntityModifier(moveModifier);

		mSprite.registerEntityModifier(mLoopEntityModifier);
	}

	/**
	 * Horizontal pass in the opposite direction. The move's start value, CAMERA_WIDTH + width,
	 * replaces the -width set by setPosition.
	 */
	public void animation_4(final Sprite mSprite) {

		float y = Config.getRandomIndex(0, Config.CAMERA_HEIGHT);

		mSprite.setPosition(-mSprite.getWidth(), y);

		int timeRun = Config.getRandomIndex(2, 5);

		MoveModifier moveModifier = new MoveModifier(timeRun, Config.CAMERA_WIDTH + mSprite.getWidth(), -mSprite.getWidth(), y, y,
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
						mSprite.setVisible(false);
					}
				});

		mSprite.clearEntityModifiers();

		mSprite.setVisible(true);

		LoopEntityModifier mLoopEntityModifier = new LoopEntityModifier(moveModifier);

		mSprite.registerEntityModifier(mLoopEntityModifier);
	}

	/**
	 * Starts at y = CAMERA_HEIGHT and moves to y = -height over a duration drawn by
	 * getRandomIndex(8, 18). It pulses, rocks and shrinks while it moves.
	 */
	public void animation_5(final Sprite mSprite) {

		float x = Config.getRandomIndex(0, Config.CAMERA_WIDTH);

		float y = Config.CAMERA_HEIGHT;

		mSprite.setPosition(x, y);

		int timeRun = Config.getRandomIndex(8, 18);

		MoveModifier moveModifier = new MoveModifier(timeRun, mSprite.getX(), mSprite.getX(), y, -mSprite.getHeight(),
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
						mSprite.setVisible(false);
					}
				});

		// Fades 0 to 1, then 1 to 0, one second each, looped, so the sprite pulses every 2 s while
		// it moves.
		AlphaModifier mAlphaModifier1 = new AlphaModifier(1, 0, 1);
		AlphaModifier mAlphaModifier2 = new AlphaModifier(1, 1, 0);
		SequenceEntityModifier mSequenceEntityModifier = new SequenceEntityModifier(mAlphaModifier1, mAlphaModifier2);
		LoopEntityModifier mLoopEntityModifier1 = new LoopEntityModifier(mSequenceEntityModifier);

		// Rocks between -5 and 5 degrees, one second each way, a 2 s cycle.
		RotationModifier mRotationModifier1 = new RotationModifier(1, -5, 5);
		RotationModifier mRotationModifier2 = new RotationModifier(1, 5, -5);
		SequenceEntityModifier mSequenceEntityModifier2 = new SequenceEntityModifier(mRotationModifier1, mRotationModifier2);
		LoopEntityModifier mLoopEntityModifier2 = new LoopEntityModifier(mSequenceEntityModifier2);

		// Shrinks from three times to normal size over one second.
		ScaleModifier mScaleModifier = new ScaleModifier(1, 3, 1);

		// Runs the move, pulse, rocking and shrink together. The move's listener, not the group,
		// is what hides the sprite.
		ParallelEntityModifier mParallelEntityModifier = new ParallelEntityModifier(moveModifier, mLoopEntityModifier1, mLoopEntityModifier2, mScaleModifier);

		mSprite.clearEntityModifiers();

		mSprite.setVisible(true);

		LoopEntityModifier mLoopEntityModifier = new LoopEntityModifier(mParallelEntityModifier);

		mSprite.registerEntityModifier(mLoopEntityModifier);
	}

	/**
	 * Same layering as animation_5, but with a gentler pulse between 0.5 and 1. The move runs from
	 * y = -height to CAMERA_HEIGHT + height, and its start value replaces the initial setPosition.
	 */
	public void animation_6(final Sprite mSprite) {

		float x = Config.getRandomIndex(0, Config.CAMERA_WIDTH);

		mSprite.setPosition(x, Config.CAMERA_HEIGHT + mSprite.getHeight());

		int timeRun = Config.getRandomIndex(8, 18);

		MoveModifier moveModifier = new MoveModifier(timeRun, mSprite.getX(), mSprite.getX(), -mSprite.getHeight(), Config.CAMERA_HEIGHT
				+ mSprite.getHeight(), new IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
				mSprite.setVisible(false);
			}
		});

		AlphaModifier mAlphaModifier1 = new AlphaModifier(1, 0.5f, 1);
		AlphaModifier mAlphaModifier2 = new AlphaModifier(1, 1, 0.5f);
		SequenceEntityModifier mSequenceEntityModifier = new SequenceEntityModifier(mAlphaModifier1, mAlphaModifier2);
		LoopEntityModifier mLoopEntityModifier1 = new LoopEntityModifier(mSequenceEntityModifier);

		RotationModifier mRotationModifier1 = new RotationModifier(1, -5, 5);
		RotationModifier mRotationModifier2 = new RotationModifier(1, 5, -5);
		SequenceEntityModifier mSequenceEntityModifier2 = new SequenceEntityModifier(mRotationModifier1, mRotationModifier2);
		LoopEntityModifier mLoopEntityModifier2 = new LoopEntityModifier(mSequenceEntityModifier2);

		ScaleModifier mScaleModifier = new ScaleModifier(1, 3, 1);

		ParallelEntityModifier mParallelEntityModifier = new ParallelEntityModifier(moveModifier, mLoopEntityModifier1, mLoopEntityModifier2, mScaleModifier);

		mSprite.clearEntityModifiers();

		mSprite.setVisible(true);

		LoopEntityModifier mLoopEntityModifier = new LoopEntityModifier(mParallelEntityModifier);

		mSprite.registerEntityModifier(mLoopEntityModifier);
	}

	/**
	 * Slower horizontal pass from x = -width, with a duration drawn by getRandomIndex(6, 12). It
	 * adds a pulse, rocking and a shrink.
	 */
	public void animation_7(final Sprite mSprite) {

		float y = Config.getRandomIndex(0, Config.CAMERA_HEIGHT);

		mSprite.setPosition(-mSprite.getWidth(), y);

		int timeRun = Config.getRandomIndex(6, 12);

		MoveModifier moveModifier = new MoveModifier(timeRun, -mSprite.getWidth(), Config.CAMERA_WIDTH + mSprite.getWidth(), y, y,
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
						mSprite.setVisible(false);
					}
				});

		// Faster pulse, 0.5 s each way, a full cycle every second.
		AlphaModifier mAlphaModifier1 = new AlphaModifier(0.5f, 0, 1);
		AlphaModifier mAlphaModifier2 = new AlphaModifier(0.5f, 1, 0);
		SequenceEntityModifier mSequenceEntityModifier = new SequenceEntityModifier(mAlphaModifier1, mAlphaModifier2);
		LoopEntityModifier mLoopEntityModifier1 = new LoopEntityModifier(mSequenceEntityModifier);

		RotationModifier mRotationModifier1 = new RotationModifier(1, -5, 5);
		RotationModifier mRotationModifier2 = new RotationModifier(1, 5, -5);
		SequenceEntityModifier mSequenceEntityModifier2 = new SequenceEntityModifier(mRotationModifier1, mRotationModifier2);
		LoopEntityModifier mLoopEntityModifier2 = new LoopEntityModifier(mSequenceEntityModifier2);

		// Shrinks from twice to normal size over 1.2 s.
		ScaleModifier mScaleModifier = new ScaleModifier(1.2f, 2, 1);

		ParallelEntityModifier mParallelEntityModifier = new ParallelEntityModifier(moveModifier, mLoopEntityModifier1, mLoopEntityModifier2, mScaleModifier);

		mSprite.clearEntityModifiers();

		mSprite.setVisible(true);

		LoopEntityModifier mLoopEntityModifier = new LoopEntityModifier(mParallelEntityModifier);

		mSprite.registerEntityModifier(mLoopEntityModifier);
	}

	/**
	 * Horizontal pass from x = CAMERA_WIDTH + width to x = -width, with only the one-second pulse
	 * added.
	 */
	public void animation_8(final Sprite mSprite) {

		float y = Config.getRandomIndex(0, Config.CAMERA_HEIGHT);

		mSprite.setPosition(-mSprite.getWidth(), y);

		int timeRun = Config.getRandomIndex(2, 5);

		MoveModifier moveModifier = new MoveModifier(timeRun, Config.CAMERA_WIDTH + mSprite.getWidth(), -mSprite.getWidth(), y, y,
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
						mSprite.setVisible(false);
					}
				});

		AlphaModifier mAlphaModifier1 = new AlphaModifier(0.5f, 0, 1);
		AlphaModifier mAlphaModifier2 = new AlphaModifier(0.5f, 1, 0);

		SequenceEntityModifier mSequenceEntityModifier = new SequenceEntityModifier(mAlphaModifier1, mAlphaModifier2);
		LoopEntityModifier mLoopEntityModifier1 = new LoopEntityModifier(mSequenceEntityModifier);

		ParallelEntityModifier mParallelEntityModifier = new ParallelEntityModifier(moveModifier, mLoopEntityModifier1);

		mSprite.clearEntityModifiers();

		mSprite.setVisible(true);

		LoopEntityModifier mLoopEntityModifier = new LoopEntityModifier(mParallelEntityModifier);

		mSprite.registerEntityModifier(mLoopEntityModifier);
	}

	/**
	 * Twinkle at a random point: the sprite fades in, fades out and drifts slightly.
	 */
	public void animation_9(final Sprite mSprite) {

		int x = Config.getRandomIndex(0, Config.CAMERA_WIDTH);

		int y = Config.getRandomIndex(0, Config.CAMERA_HEIGHT);

		mSprite.setPosition(x, y);

		// Duration in hundredths of a second: a draw of 250 gives 2.5 s.
		float timeRun = Config.getRandomIndex(100, 400) / 100f;

		AlphaModifier mAlphaModifier1 = new AlphaModifier(timeRun, 0, 1);

		AlphaModifier mAlphaModifier2 = new AlphaModifier(timeRun, 1, 0, new IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
				mSprite.setVisible(false);
			}
		});

		// Drifts 10 units along each axis during the fade-in only, because the move lasts one
		// timeRun while the two fades together last two.
		MoveModifier moveModifier = new MoveModifier(timeRun, x, x + 10, y, y + 10);

		SequenceEntityModifier mSequenceEntityModifier = new SequenceEntityModifier(mAlphaModifier1, mAlphaModifier2);

		ParallelEntityModifier mParallelEntityModifier = new ParallelEntityModifier(moveModifier,
				mSequenceEntityModifier);

		mSprite.clearEntityModifiers();

		mSprite.setVisible(true);

		// Not wrapped in a loop. The sprite fades in and out once, then the fade-out listener
		// hides it for checkAll to restart.
		mSprite.registerEntityModifier(mParallelEntityModifier);

	}

	/**
	 * Glides between two random points while fading from 1 to 0 over the same time. The fade's
	 * listener hides the sprite.
	 */
	public void animation_10(final Sprite mSprite) {

		int x = Config.getRandomIndex(0, Config.CAMERA_WIDTH);

		int y = Config.getRandomIndex(0, Config.CAMERA_HEIGHT);

		int x1 = Config.getRandomIndex(0, Config.CAMERA_WIDTH);

		int y1 = Config.getRandomIndex(0, Config.CAMERA_HEIGHT);

		mSprite.setPosition(x, y);

		// Whole seconds drawn by getRandomIndex(3, 5), widened to float for the modifiers.
		float timeRun = Config.getRandomIndex(3, 5);

		MoveModifier moveModifier = new MoveModifier(timeRun, x, x1, y, y1);

		AlphaModifier mAlphaModifier = new AlphaModifier(timeRun, 1, 0, new IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
				mSprite.setVisible(false);
			}
		});

		RotationModifier mRotationModifier1 = new RotationModifier(1, -5, 5);
		RotationModifier mRotationModifier2 = new RotationModifier(1, 5, -5);
		SequenceEntityModifier mSequenceEntityModifier2 = new SequenceEntityModifier(mRotationModifier1, mRotationModifier2);
		LoopEntityModifier mLoopEntityModifier2 = new LoopEntityModifier(mSequenceEntityModifier2);

		ParallelEntityModifier mParallelEntityModifier = new ParallelEntityModifier(
				moveModifier, mAlphaModifier, mLoopEntityModifier2);

		mSprite.clearEntityModifiers();

		mSprite.setVisible(true);

		mSprite.registerEntityModifier(mParallelEntityModifier);

	}

	/**
	 * Same vertical pass as animation_1, plus a looped size pulse.
	 */
	public void animation_11(final Sprite mSprite) {

		float x = Config.getRandomIndex(0, Config.CAMERA_WIDTH);

		mSprite.setPosition(x, Config.CAMERA_HEIGHT + mSprite.getHeight());

		int timeRun = Config.getRandomIndex(3, 8);

		MoveModifier moveModifier = new MoveModifier(timeRun, mSprite.getX(), mSprite.getX(), Config.CAMERA_HEIGHT + mSprite.getHeight(),
				-mSprite.getHeight(), new IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
						mSprite.setVisible(false);
					}
				});

		// Shrinks to half size and back, 0.5 s each way, looped.
		ScaleModifier mScaleModifier1 = new ScaleModifier(0.5f, 1, 0.5f);
		ScaleModifier mScaleModifier2 = new ScaleModifier(0.5f, 0.5f, 1);
		SequenceEntityModifier mSequenceEntityModifier = new SequenceEntityModifier(mScaleModifier1, mScaleModifier2);
		LoopEntityModifier mLoopEntityModifier1 = new LoopEntityModifier(mSequenceEntityModifier);

		ParallelEntityModifier mParallelEntityModifier = new ParallelEntityModifier(moveModifier, mLoopEntityModifier1);

		mSprite.clearEntityModifiers();

		mSprite.setVisible(true);

		LoopEntityModifier mLoopEntityModifier = new LoopEntityModifier(mParallelEntityModifier);

		mSprite.registerEntityModifier(mLoopEntityModifier);
	}

	/**
	 * Same pass as animation_2, plus a slow looped size change.
	 */
	public void animation_12(final Sprite mSprite) {

		float x = Config.getRandomIndex(0, Config.CAMERA_WIDTH);

		mSprite.setPosition(x, -mSprite.getHeight());

		int timeRun = Config.getRandomIndex(3, 8);

		MoveModifier moveModifier = new MoveModifier(timeRun, mSprite.getX(), mSprite.getX(), -mSprite.getHeight(), Config.CAMERA_HEIGHT
				+ mSprite.getHeight(), new IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
				mSprite.setVisible(false);
			}
		});

		// Scales from 1.2 to 0.5 and back, 2 s each way, a 4 s cycle.
		ScaleModifier mScaleModifier1 = new ScaleModifier(2, 1.2f, 0.5f);
		ScaleModifier mScaleModifier2 = new ScaleModifier(2, 0.5f, 1.2f);
		SequenceEntityModifier mSequenceEntityModifier = new SequenceEntityModifier(mScaleModifier1, mScaleModifier2);
		LoopEntityModifier mLoopEntityModifier1 = new LoopEntityModifier(mSequenceEntityModifier);

		ParallelEntityModifier mParallelEntityModifier = new ParallelEntityModifier(moveModifier, mLoopEntityModifier1);

		mSprite.clearEntityModifiers();

		mSprite.setVisible(true);

		LoopEntityModifier mLoopEntityModifier = new LoopEntityModifier(mParallelEntityModifier);

		mSprite.registerEntityModifier(mLoopEntityModifier);
	}

	/**
	 * Long diagonal drift that starts left of the view at a random height in the middle band and
	 * ends right of the view. The sprite spins and fades in and out while it drifts.
	 */
	public void animation_13(final Sprite mSprite) {

		// ty is a fifth of the camera height, so y1 falls between two and three fifths. For
		// example, a height of 800 gives ty = 160 and y1 between 320 and 480.
		int ty = Config.CAMERA_HEIGHT / 5;

		int y1 = Config.getRandomIndex(ty * 2, ty * 3);

		// Starts 50 to 200 units beyond the left edge.
		float x1 = -Config.getRandomIndex(50, 200);

		// getRandomIndex is called with y1 - 100 and y1 - 300. For y1 = 400, the bounds passed are
		// 300 and 100.
		int y2 = Config.getRandomIndex(y1 - 100, y1 - 300);

		float x2 = Config.CAMERA_WIDTH + mSprite.getWidth();

		// Drift time drawn by getRandomIndex(15, 50), in seconds.
		float timeRun = Config.getRandomIndex(15, 50);

		mSprite.setPosition(x1, y1);

		MoveModifier moveModifier = new MoveModifier(timeRun, x1, x2, y1, y2, new IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
				mSprite.setVisible(false);
			}
		});

		// Each fade direction lasts a whole number of seconds drawn by getRandomIndex(2, 10).
		int timeRunAlpha = Config.getRandomIndex(2, 10);

		AlphaModifier mAlphaModifier1 = new AlphaModifier(timeRunAlpha, 0, 1);
		AlphaModifier mAlphaModifier2 = new AlphaModifier(timeRunAlpha, 1, 0);
		// One full turn every 4 s, looped for the whole drift.
		RotationModifier mRotationModifier = new RotationModifier(4, 0, 360);
		LoopEntityModifier mLoopEntityModifier2 = new LoopEntityModifier(mRotationModifier);
		SequenceEntityModifier mSequenceEntityModifier = new SequenceEntityModifier(mAlphaModifier1, mAlphaModifier2);
		LoopEntityModifier mLoopEntityModifier1 = new LoopEntityModifier(mSequenceEntityModifier);
		ParallelEntityModifier mParallelEntityModifier = new ParallelEntityModifier(mLoopEntityModifier2, moveModifier, mLoopEntityModifier1);

		mSprite.clearEntityModifiers();

		mSprite.setVisible(true);

		LoopEntityModifier mLoopEntityModifier = new LoopEntityModifier(mParallelEntityModifier);

		mSprite.registerEntityModifier(mLoopEntityModifier);
	}
}
