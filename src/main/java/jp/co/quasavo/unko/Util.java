package jp.co.quasavo.unko;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.badlogic.gdx.physics.box2d.Body;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

public class Util {

    /**
     * Check null and zero-length String.
     *
     * @param str
     * @return true if input String is Null or 0-length.
     */
    public static boolean isNullOrZeroLength(String str) {
        // True for both null and "".
        return TextUtils.isEmpty(str);
    }

    /**
     * Android がデバッグモードかを判定
     * @param ctx コンテキスト
     * @return デバッグモードであればtrue
     */
    public static boolean isDebuggable(Context ctx)
    {
        // Stays false when the package info lookup fails.
        boolean debuggable = false;

        PackageManager pm = ctx.getPackageManager();
        try
        {
            ApplicationInfo appinfo = pm.getApplicationInfo(ctx.getPackageName(), 0);
            // True only when the FLAG_DEBUGGABLE bit is set in the application flags.
            debuggable = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        }
        catch(PackageManager.NameNotFoundException e)
        {
            /*Debuggable状態取得失敗(該当Application情報が取得出来ないため取得失敗）*/
        }

        return debuggable;
    }

    /**
     * The world's bodies as they are now, so that the loop over them may destroy some; the world's
     * own iterator breaks on the first destroyed body.
     */
    public static Iterator<Body> copyOfBodies(PhysicsWorld world)
    {
        List<Body> bodies = new ArrayList<Body>();
        for (Iterator<Body> it = world.getBodies(); it.hasNext();)
        {
            bodies.add(it.next());
        }
        return bodies.iterator();
    }
}
