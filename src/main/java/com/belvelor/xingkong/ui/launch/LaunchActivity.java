/*
 * Hosts one home-city fragment in the main container, styles the status bar and creates an
 * AdDialog, then closes itself with a toast if AdInitializer reports it is not initialized. On
 * saving instance state it uses reflection to reach the framework activity's mFragments object and
 * call its noteStateNotSaved method. After the first successful lookup it caches both the object
 * and the method for later saves.
 */
package com.belvelor.xingkong.ui.launch;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.Toast;

import cn.lannenia.wlweather.adinit.AdInitializer;
import cn.lannenia.wlweather.ad.AdDialog;

import com.belvelor.xingkong.myweather.R;
import com.belvelor.xingkong.ui.home.HomeCityFragment;
import com.belvelor.xingkong.utils.SharedPrefUtils;
import com.belvelor.xingkong.widget.StatusBar.StatusBarHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class LaunchActivity extends AppCompatActivity {


    private Fragment mContent;
    private String[] activityClassNames = {"Activity", "FragmentActivity"};
    private Object fragmentsObject;
    private Method noteStateNotSavedMethod;

    private int cityId = 3;
    private AdDialog adHelper;


    /**
     * Walks from the instance's runtime class up toward Object and returns the first declared
     * method of any visibility that matches the name and parameter types. It returns null when no
     * class in the chain declares one, and it does not make the method accessible.
     */
    private Method findMethod(Object instance, String methodName, Class<?>... parameterTypes) {
        Method method = null;
        for (Class<?> clazz = instance.getClass(); clazz != Object.class; clazz = clazz.getSuperclass()) {
            try {
                method = clazz.getDeclaredMethod(methodName, parameterTypes);
                return method;
            } catch (Exception e) {
                // no such method here, try the super class
            }
        }
        return method;
    }


    /**
     * Looks the field up only on the given class itself, not on its superclasses, and makes it
     * accessible; a missing field throws NoSuchFieldException to the caller.
     */
    private Field findField(Class finalTarget, String name) throws NoSuchFieldException {
        if (finalTarget == null) {
            throw new NoSuchFieldException();
        }
        Class target = finalTarget;
        try {
            Field declaredField = target.getDeclaredField(name);
            declaredField.setAccessible(true);
            return declaredField;
        } finally {
            target.getSuperclass();
        }
    }

    private void initViews() {
        initStatusBar();
        adHelper = new AdDialog(this);
    }

    private void initStatusBar() {
        StatusBarHelper.setLightStatusBar(this, false);
        StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.hfsdk_bg_theme));
    }

    private void noteFragmentStateNotSaved() {
        // Below Honeycomb this returns without doing anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return;
        }

        try {
            // reuse the cached reflection lookup
            if (noteStateNotSavedMethod != null && fragmentsObject != null) {
                noteStateNotSavedMethod.invoke(fragmentsObject);
                return;
            }

            // Climbs the superclass chain until the simple name is Activity or FragmentActivity,
            // so mFragments is read from that class. If neither name is found, getSuperclass
            // reaches null and the exception is swallowed by the catch below.
            Class cls = getClass();
            do {
                cls = cls.getSuperclass();
            } while (!activityClassNames[0].equals(cls.getSimpleName())
                    && !activityClassNames[1].equals(cls.getSimpleName()));
            Field fragmentMgrField = findField(cls, "mFragments");

            if (fragmentMgrField != null) {
                fragmentsObject = fragmentMgrField.get(this);
                // If the method is not found, the cache check above fails, so the lookup runs
                // again on the next save.
                noteStateNotSavedMethod = findMethod(fragmentsObject, "noteStateNotSaved");

                if (noteStateNotSavedMethod != null) {
                    noteStateNotSavedMethod.invoke(fragmentsObject);
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hfsdk_activity_launch);
        SharedPrefUtils.loadUid(getApplicationContext());
        initViews();
        // mContent starts null in every new instance, so each onCreate, including re-creation,
        // builds a fresh fragment from the stored city id and replaces the container's content.
        if (mContent == null) {
            int cityId = SharedPrefUtils.getCityId(this);
            mContent = HomeCityFragment.getInstance(cityId);
            getSupportFragmentManager().beginTransaction().replace(R.id.contanierMain, mContent).commit();
        }

        // The fragment transaction is already committed before this check, so the activity
        // finishes after that commit when initialization is missing.
        if (!AdInitializer.isInitialized()) {
            Toast.makeText(LaunchActivity.this, "请初始化天气Sdk", Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it instead of the launching one.
        setIntent(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after the superclass has saved state, so the fragments object is marked as not
        // saved afterwards; any reflection failure is ignored.
        noteFragmentStateNotSaved();
    }
}
