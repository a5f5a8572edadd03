/*
 * Launches a target described by one string, which may be a URI, an intent: URI, a plain intent
 * action or a package/class component name. resolveActivityIntent tries those readings in turn and
 * wraps the first one that resolves to an activity in a ResolveResult, and resolveService does the
 * same for services. canResolveAction and startActionInPackage try activities before services.
 * jumpByType routes a click either to that path or to an external or in-app browser.
 */
package com.belvelor.xingkong.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

import cn.lannenia.wlweather.common.H5Intents;

public class DeepLinkUtils {

    /**
     * 判断应用是否已安装且可用
     *
     * @param context 上下文
     * @param packageName 包名
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // getApplicationInfo throws NameNotFoundException for an unknown package, and the
            // catch turns that into false.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            Log.e("DeepLinkUtils","isAppExist applicationInfo: " + applicationInfo + ", enabled = " + applicationInfo.enabled);
            // A package that exists but is disabled also counts as not installed.
            return applicationInfo != null && applicationInfo.enabled;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Only checks whether something resolves; nothing is started.
     */
    public static boolean canResolveAction(Context context, String action) {
        ResolveResult resolveResult = resolveActivity(context, action);
        if (resolveResult == null) {
            resolveResult =  resolveService(context, action);
        }
        return resolveResult != null;
    }

    public static boolean startActionAnyPackage(Context context, String action) {
        // A null package means resolveActivityIntent adds no setPackage restriction.
        return DeepLinkUtils.startActionInPackage(context, action, null);
    }

    @Nullable
    private static ResolveResult resolveActivity(Context context, String action) {
        return resolveActivityIntent(context, action, null);
    }

    @Nullable
    private static ResolveResult resolveService(Context context, String action) {
        try {
            // The string is first treated as an intent action that exactly one service must
            // handle.
            Intent intent = new Intent(action);
            Intent serviceIntent = resolveUniqueServiceIntent(context, intent);
            if (serviceIntent == null) {
                // Otherwise it is read as a flattened package/class component name for an explicit
                // service intent.
                intent = new Intent();
                intent.setComponent(ComponentName.unflattenFromString(action));
                serviceIntent = resolveUniqueServiceIntent(context, intent);
            }
            if(serviceIntent != null) {
                Log.i("DeepLinkUtils", "resolveService: serviceIntent = " +  serviceIntent + ", intent = " + intent);
                // The service intent is checked again through resolveService with
                // MATCH_DEFAULT_ONLY, and a result is returned only when that also yields a
                // component.
                ComponentName componentName = resolveServiceFromIntent(context, serviceIntent);
                if(componentName != null) {
                    return new ResolveResult(serviceIntent, componentName);
                }
            }
        } catch (Exception e) {
            Log.e("DeepLinkUtils", "resolveService: " + e);
        }
        return null;
    }


    /**
     * 根据jumpType来判断跳转类型并传递不同的参数
     *
     * @param activity { @Activity }
     * @param jumpType 跳转类型
     * @param clickUrl 点击链接
     */
    public static void jumpByType(FragmentActivity activity, int jumpType, String clickUrl) {
        // Codes come from JumpType, and a value matching none of the four branches does nothing. A
        // deep link starts only when some activity or service resolves, so an unresolvable link
        // does nothing.
        if (jumpType == JumpType.JUMP_DEEP_LINK.value()) {
            if (DeepLinkUtils.canResolveAction(activity, clickUrl)) {
                DeepLinkUtils.startActionAnyPackage(activity, clickUrl);
            }
        } else if (jumpType == JumpType.JUMP_OUT_H5.value()) {
            //在默认浏览器中打开h5
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(clickUrl));
            activity.startActivity(intent);
        } else if (jumpType == JumpType.JUMP_INNER_H5_NO_TITLE.value()) {
            //在内部浏览器打开,无头部标题bar
            activity.startActivity(H5Intents.createIntent(activity).putExtra("KEY_URL", clickUrl));
        } else if (jumpType == JumpType.JUMP_INNER_H5_WITH_TITLE.value()) {
            //在内部浏览器打开,有头部标题bar
            activity.startActivity(H5Intents.createIntent(activity).putExtra("KEY_URL", clickUrl).putExtra("show_title", true));
        }
    }

    /**
     * Returns an explicit copy of intent aimed at the single matching service. It returns null
     * when no service or more than one service matches, so an ambiguous action is not resolved
     * here.
     */
    public static Intent resolveUniqueServiceIntent(Context context, Intent intent) {
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services == null || services.size() != 1) {
            return null;
        } else {
            ResolveInfo resolveInfo = services.get(0);
            String packageName = resolveInfo.serviceInfo.packageName;
            String className = resolveInfo.serviceInfo.name;
            ComponentName component = new ComponentName(packageName, className);
            Intent explicitIntent = new Intent(intent);
            explicitIntent.setComponent(component);
            return explicitIntent;
        }
    }

    /**
     * Returns the component the package manager would pick for intent, or null when none matches
     * or the lookup throws.
     */
    @Nullable
    private static ComponentName resolveActivityFromIntent(Context context, Intent intent) {
        try {
            // resolveActivity可能崩溃
            return intent.resolveActivity(context.getPackageManager());
        } catch (Exception e) {
            Log.e("DeepLinkUtils", " resolveActivityFromIntent " + e);
        }
        return null;
    }


    /**
     * Resolves the service component for intent, returning null when nothing matches or the lookup
     * throws.
     */
    @Nullable
    private static ComponentName resolveServiceFromIntent(Context context, Intent intent) {
        try {
            ComponentName componentName = null;
            // 解析隐式Intent并返回要响应该Intent的服务的详细信息。
            ResolveInfo resolveInfo = context.getPackageManager().resolveService(intent, PackageManager.MATCH_DEFAULT_ONLY);
            Log.i("DeepLinkUtils", "resolveServiceFromIntent: info = " +  resolveInfo);
            if(resolveInfo != null) {
                componentName = new ComponentName(resolveInfo.serviceInfo.packageName, resolveInfo.serviceInfo.name);
            }
            return componentName;
        } catch (Exception e) {
            Log.e("DeepLinkUtils", " resolveServiceFromIntent " + e);
        }
        return null;
    }

    /**
     * @param context
     * @param action
     * @param targetPackage 可为空
     * @return 是否调起
     */
    public static boolean startActionInPackage(Context context, String action, String targetPackage) {
        // The first attempt is limited to targetPackage when one is given.
        ResolveResult resolveResult = resolveActivityIntent(context, action, targetPackage);
        // If the restricted lookup fails, it is retried across all packages, so a named package is
        // a preference rather than a requirement.
        if (!TextUtils.isEmpty(targetPackage) && resolveResult == null) {
            resolveResult = resolveActivity(context, action);
        }
        if (resolveResult != null) {
            try {
                context.startActivity(resolveResult.intent);
                return true;
            } catch (Exception e) {
                Log.e("DeepLinkUtils", "startAction Exception: " + e);
            }
            // A resolved activity that fails to start returns false without trying services.
            return false;
        }
        // Services are tried only when no activity resolved.
        resolveResult = resolveService(context, action);
        if (resolveResult != null) {
            try {
                context.startService(resolveResult.intent);
                return true;
            } catch (Exception e) {
                Log.e("DeepLinkUtils", "startAction Exception: " + e);
            }
            return false;
        }
        return false;
    }

    /**
     * Tries four readings of action in order and returns the first that resolves: a VIEW intent on
     * the parsed URI, an intent: URI, a plain action string, then a package/class component name.
     * Each reading adds FLAG_ACTIVITY_NEW_TASK except the intent: reading, which keeps its own
     * flags.
     */
    @Nullable
    private static ResolveResult resolveActivityIntent(Context context, String action, String targetPackage) {
        Uri uri = Uri.parse(action);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets the intent be started from a non-Activity context such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!TextUtils.isEmpty(targetPackage)) {
            intent.setPackage(targetPackage);
        }
        ComponentName componentName = resolveActivityFromIntent(context, intent);
        if (componentName != null) {
            return new ResolveResult(intent, componentName);
        }
        try {

            // A malformed string makes parseUri throw URISyntaxException, and the catch moves on
            // to the next reading.
            Intent parsedIntent = Intent.parseUri(action, Intent.URI_INTENT_SCHEME);
            // Clearing the selector makes resolution use this intent itself. Masking the grant
            // flags keeps the parsed URI from granting read or write access to the target.
            parsedIntent.setSelector(null);
            parsedIntent.setFlags(parsedIntent.getFlags()
                    & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
            if (!TextUtils.isEmpty(targetPackage)) {
                parsedIntent.setPackage(targetPackage);
            }
            componentName = resolveActivityFromIntent(context, parsedIntent);
            // For intent: URIs the resolved activity must also be exported.
            if (componentName != null && isExportedActivity(context, parsedIntent)) {
                return new ResolveResult(parsedIntent, componentName);
            }
        } catch (Exception e) {
            Log.e("DeepLinkUtils", "resolveActivity: " + e);
        }

        // The third reading uses action as a bare intent action with no data.
        Intent actionIntent = new Intent(action);
        if (!TextUtils.isEmpty(targetPackage)) {
            actionIntent.setPackage(targetPackage);
        }
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        componentName = resolveActivityFromIntent(context, actionIntent);
        if (componentName != null) {
            return new ResolveResult(actionIntent, componentName);
        }

        try {
            Intent componentIntent = new Intent();
            if (!TextUtils.isEmpty(targetPackage)) {
                componentIntent.setPackage(targetPackage);
            }
            // unflattenFromString returns null when the string has no '/', which leaves the intent
            // without a component.
            componentIntent.setComponent(ComponentName.unflattenFromString(action));
            componentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            componentName = resolveActivityFromIntent(context, componentIntent);
            // A component match also needs its package installed and enabled and the activity
            // exported.
            if (componentName != null && isAppInstalled(context, componentName.getPackageName())
                    && isExportedActivity(context, componentIntent)) {
                return new ResolveResult(componentIntent, componentName);
            }
        } catch (Exception e) {
            Log.e("DeepLinkUtils", "resolveActivity: " + e);
        }

        return null;
    }

    private static boolean isExportedActivity(Context context, Intent intent) {
        // Looks up the ActivityInfo of the resolved activity; null, when nothing resolves, counts
        // as not exported.
        ActivityInfo info = intent.resolveActivityInfo(context.getPackageManager(), 0);
        return info != null && info.exported;
    }

    /**
     * Pairs the intent to start with the component it resolved to; startActionInPackage launches
     * the intent field.
     */
    private static class ResolveResult {
        ResolveResult(Intent intent, ComponentName componentName) {
            this.intent = intent;
            this.componentName = componentName;
        }

        Intent intent;
        ComponentName componentName;

        @Override
        public String toString() {
            return "ResolveResult : intent = " + intent + ", componentName = " + componentName;
        }
    }

}
