package jp.co.quasavo.unko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import com.ad_stir.AdstirView;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startLoadsThePlainSeasonAndBuildsTheScene() {
		MainActivity game = Play.launch().get();
		Scene scene = game.getEngine().getScene();
		IEntity back = scene.getChild(MainActivity.LAYER_BACK);
		assertEquals("gfx/main_bg.png", ((Sprite) back.getChild(0)).getTextureRegion().toString());
		Sprite water = (Sprite) scene.getChild(MainActivity.LAYER_UNKO).getChild(0);
		assertEquals("gfx/water.png", water.getTextureRegion().toString());
		assertEquals(159f, water.getX(), 0f);
		assertEquals(345f, water.getY(), 0f);
		assertEquals(1, Play.<java.util.List<?>>field(game, "mUnkoList").size());
		LinearLayout ads = game.findViewById(R.id.ads_view);
		assertTrue(ads.getChildAt(0) instanceof AdstirView);
	}

	@Test
	public void tapDropsAFaceThatFallsInsideTheWalls() {
		MainActivity game = Play.launch().get();
		View surface = game.findViewById(R.id.xmllayoutexample_rendersurfaceview);
		Play.tap(surface, 100, 100);
		IEntity faces = game.getEngine().getScene().getChild(MainActivity.LAYER_UNKO);
		assertEquals(2, faces.getChildCount());
		Sprite face = (Sprite) faces.getChild(1);
		Play.run(5);
		float bottom = face.getY() + face.getHeight() / 2 + face.getHeightScaled() / 2;
		System.out.println("DBG " + bottom + " " + face.getScaleX());
		assertEquals(480, bottom, 1.5f);
	}
}
