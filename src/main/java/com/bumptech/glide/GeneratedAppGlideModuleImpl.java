/*
 * Routes every Glide module hook to one GlideModuleConfig created in the constructor, and excludes
 * no other modules. It also supplies a factory, so each request manager Glide builds is a
 * GlideRequestManager. Glide reads the options, the registry setup and the manifest-parsing choice
 * from here, so all of them are decided in GlideModuleConfig.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

import cn.ralvitor.image.config.GlideModuleConfig;
import cn.ralvitor.image.config.GlideRequestManager;

/**
 * The app's module entry that Glide looks up by this name at start. Glide's annotation processor
 * normally generates it from the @GlideModule class; the build runs no processor, so it is kept by
 * hand: it hands on to GlideModuleConfig and makes Glide create GlideRequestManager instances.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final GlideModuleConfig appGlideModule;

    public GeneratedAppGlideModuleImpl() {
        appGlideModule = new GlideModuleConfig();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Whether Glide also reads modules declared in the manifest is left to GlideModuleConfig.
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no module class is skipped.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                    @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                // Every request manager Glide hands out is built here as a GlideRequestManager
                // with the lifecycle, tree node and context that Glide passes in.
                return new GlideRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
