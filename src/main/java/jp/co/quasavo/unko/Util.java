package jp.co.quasavo.unko;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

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
}
