/*
 * Runs the live wallpaper on AndEngine. It builds the sticker list, sizes the camera to the
 * screen, and fills the scene with falling items and saved stickers. The static mMainActivity
 * points at the running instance so other screens, such as the detail editor, can reach listObject
 * and the scene. Order matters: onCreateEngineOptions loads stickers and creates preferences and
 * the background, and onCreateScene then uses them to draw the background, build textures and
 * start the items. After that, touch, scroll and removal calls are routed into ManagerSnow,
 * Background and the scene.
 */
package com.garreza.main;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.garreza.bean.Background;
import com.garreza.bean.StickerObj;
import com.garreza.bean.StickerTemp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.IGameInterface;

public class MainActivity extends BaseLiveWallpaperService {
	/**
	 * Set in both onCreate and onCreateEngineOptions; other classes use it to reach this instance.
	 */
	public static MainActivity mMainActivity = null;
	Camera camera;

	/**
	 * Stickers shown on the wallpaper; null until the first onCreateEngineOptions, and locked
	 * during deleteObject.
	 */
	ArrayList<StickerObj> listObject;
	ManagerSnow mManagerSnow;
	Scene mCurrentScene;
	Background mBackground;

	public MySharedPreferences mySharedPreferences;

	boolean isFirst = false;

	/**
	 * Textures handed to ManagerSnow; rebuilt on each onCreateScene in a fixed order.
	 */
	List<TextureRegion> listItem = new ArrayList<TextureRegion>();

	@Override
	public void onCreate() {
		super.onCreate();
		mMainActivity = this;
	}

	public EngineOptions onCreateEngineOptions() {
		mMainActivity = this;
		// Loads the sticker list only once per service instance; later engine option calls keep
		// the existing list.
		if (isFirst == false && listObject == null) {
			listObject = new ArrayList<StickerObj>();
			listObject.clear();
			// Saved stickers live in data.obj under Android/data/<package>/ on external storage;
			// mkdirs creates the folder if it is absent.
			File file1 = new File(Environment.getExternalStorageDirectory()
					.toString()
					+ "/Android/data/"
					+ getPackageName()
					+ "/");
			file1.mkdirs();
			File f = new File(file1, "data.obj");
			if (f.exists()) {
				ObjectInputStream in = null;
				try {
					in = new ObjectInputStream(
							new FileInputStream(f)) {
						// Only classes accepted by isStickerClass can be deserialized. Any other
						// class stops reading with an InvalidClassException, which is caught
						// below.
						@Override
						protected Class<?> resolveClass(ObjectStreamClass desc)
								throws IOException, ClassNotFoundException {
							if (!isStickerClass(desc.getName())) {
								throw new InvalidClassException(desc.getName(),
										"Unexpected class in sticker data");
							}
							return super.resolveClass(desc);
						}
					};
					StickerTemp item;
					// Read saved stickers until the stream ends
					while (true) {
						item = (StickerTemp) in.readObject();
						StickerObj i = new StickerObj(this, item.getName(),
								item.getTYPE_ANIMATION());
						i.setAlpha(item.getAlpha());
						i.setRGB(item.getR(), item.getG(), item.getB());
						i.setRandomColor(item.isRandomColor());
						i.setNum(item.getNum());
						listObject.add(i);
						if (item == null) {
							break;
						}
					}
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// The loop above ends at the end of the stream, by an exception.
					try {
						if (in != null) in.close();
					} catch (IOException e) {
					}
				}
				// If the file held no readable stickers, the defaults from Config are used, the
				// same as when the file is absent.
				if (listObject.size() == 0) {
					getListObject();
				}
			} else {
				getListObject();
			}
		}
		// Preferences and background are created here, before onCreateScene needs them.
		isFirst = true;
		mySharedPreferences = new MySharedPreferences(this);
		mBackground = new Background(this);
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display mDisplay = windowManager.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		mDisplay.getMetrics(metrics);

		Config.CAMERA_HEIGHT = metrics.heightPixels;
		Config.CAMERA_WIDTH = metrics.widthPixels;

		// Scale factors against a 480 by 800 base: a 1080 by 1920 screen gives SCALEW 2.25 and
		// SCALEH 2.4.
		Config.SCALEW = Config.CAMERA_WIDTH / 480f;
		Config.SCALEH = Config.CAMERA_HEIGHT / 800f;

		camera = new Camera(0, 0, Config.CAMERA_WIDTH, Config.CAMERA_HEIGHT);
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
				new RatioResolutionPolicy(Config.CAMERA_WIDTH,
						Config.CAMERA_HEIGHT), camera);
	}

	/**
	 * Accepts top-level java.lang classes and StickerTemp or any of its superclasses. The prefix
	 * "java.lang." is 10 characters long, so no further dot from index 10 on means no subpackage:
	 * java.lang.Integer passes, but java.lang.reflect.Proxy does not.
	 */
	private static boolean isStickerClass(String name) {
		if (name.startsWith("java.lang.") && name.indexOf('.', 10) < 0) {
			return true;
		}
		for (Class<?> c = StickerTemp.class; c != null; c = c.getSuperclass()) {
			if (c.getName().equals(name)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Appends a new StickerObj for each default entry from Config, passing only its name and
	 * animation type.
	 */
	public void getListObject() {
		Config cf = new Config();
		List<StickerTemp> arr = cf.getListObject();
		for (StickerTemp i : arr) {
			listObject.add(new StickerObj(MainActivity.mMainActivity, i
					.getName(), i.getTYPE_ANIMATION()));
		}
	}

	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {
		mCurrentScene = new Scene();
		// The background is set before any item textures are built.
		changBG();
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("item/");
		BitmapTextureAtlas mBitmapTextureAtlas1 = new BitmapTextureAtlas(
				getTextureManager(), 146, 9);
		TextureRegion item1 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas1,
						MainActivity.mMainActivity, "itemobj1.png", 0, 0);
		mBitmapTextureAtlas1.load();
		BitmapTextureAtlas mBitmapTextureAtlas2 = new BitmapTextureAtlas(
				getTextureManager(), 80, 73);
		TextureRegion item2 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas2,
						MainActivity.mMainActivity, "itemobj2.png", 0, 0);
		mBitmapTextureAtlas2.load();
		BitmapTextureAtlas mBitmapTextureAtlas3 = new BitmapTextureAtlas(
				getTextureManager(), 80, 57);
		TextureRegion item3 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas3,
						MainActivity.mMainActivity, "itemobj3.png", 0, 0);
		mBitmapTextureAtlas3.load();
		BitmapTextureAtlas mBitmapTextureAtlas4 = new BitmapTextureAtlas(
				getTextureManager(), 60, 61);
		TextureRegion item4 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas4,
						MainActivity.mMainActivity, "itemobj4.png", 0, 0);
		mBitmapTextureAtlas4.load();
		// The fifth texture is the user's choice stored in preferences, defaulting to izm1.png;
		// its atlas size comes from Constants.
		String item = mySharedPreferences.getString(Config.KEY_ITEMMAIN,
				"izm1.png");
		BitmapTextureAtlas mBitmapTextureAtlas5 = new BitmapTextureAtlas(
				getTextureManager(), Constants.itemmainw, Constants.itemmainh);
		TextureRegion item5 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas5,
						MainActivity.mMainActivity, item, 0, 0);
		mBitmapTextureAtlas5.load();
		// Cleared first so a repeated scene creation does not keep old regions; item5 always lands
		// last.
		listItem.clear();
		listItem.add(item1);
		listItem.add(item2);
		listItem.add(item3);
		listItem.add(item4);
		listItem.add(item5);

		mManagerSnow = new ManagerSnow(this, 0);
		mManagerSnow.addSnow(listItem, mCurrentScene);
		pOnCreateSceneCallback.onCreateSceneFinished(mCurrentScene);

		// After the scene is handed to the engine, each sticker with a positive count loads its
		// textures and adds that many instances.
		if (listObject != null && listObject.size() > 0) {
			for (StickerObj i : listObject) {
				if (i.getNum() > 0) {
					i.load();
					i.addAndDelete(i.getNum());
					i.checkAll();
				}
			}
		}
		mEngineOptions.getRenderOptions().setDithering(true);
	}

	public void onPopulateScene(Scene arg0,
			IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onOffsetsChanged(final float pXOffset,
			final float pYOffset, final float pXOffsetStep,
			final float pYOffsetStep, final int pXPixelOffset,
			final int pYPixelOffset) {
		super.onOffsetsChanged(pXOffset, pYOffset, pXOffsetStep, pYOffsetStep,
				pXPixelOffset, pYPixelOffset);
		// Passes the home-screen horizontal scroll offset to the background.
		mBackground.change(pXOffset);
	}

	public void sortchildren() {
		try {
			mCurrentScene.sortChildren();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onTouchEvent(MotionEvent me) {
		super.onTouchEvent(me);
		try {
			mManagerSnow.onTouchEvent(me.getX(), me.getY());
		} catch (Exception e) {
		}
	}

	public void changBG() {
		mBackground.changeBackgroundImage();
	}

	public void remove(final Entity mEntity) {
		// Defers destroy to the engine's update thread, so the entity is detached there rather
		// than on the caller's thread.
		mEngine.runOnUpdateThread(new Runnable() {
			public void run() {
				destroy(mEntity);
			}
		});
	}

	public void destroy(Entity mEntity) {
		try {
			mEntity.clearEntityModifiers();
			mEntity.clearUpdateHandlers();
			mCurrentScene.detachChild(mEntity);
			mEntity.dispose();
		} catch (Exception e) {
			System.out.println("destroy e = " + e.toString());
		}
	}

	public Scene getmScene() {
		return mCurrentScene;
	}

	public MySharedPreferences getMySharedPreferences() {
		return mySharedPreferences;
	}

	public void deleteObject(int index) {
		// Locks the list so the cleanup and the removal happen together; the entry is told to
		// clean up before it leaves the list.
		try {
			synchronized (listObject) {
				listObject.get(index).onDestroyObject();
				listObject.remove(index);
			}
		} catch (Exception e) {
			System.out.println("deleteObject e = " + e.toString());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected synchronized void onResume() {
		super.onResume();
		// Restarts the engine on resume if it is not running.
		if (mEngine.isRunning() == false)
			mEngine.start();
	}

}
