/*
 * Adds nothing to Glide's RequestOptions except return types: each override here passes its
 * arguments unchanged to the same parent method and casts the result to AppRequestOptions. Chained
 * option calls therefore keep the subclass type, and callers need no casts of their own. The class
 * holds no state of its own, so call order and behaviour are exactly the parent's. Each cast holds
 * because the parent hands back either this instance or a copy made through clone(), and that copy
 * keeps the runtime class.
 */
package app.common.glide.options;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * 원본클래스의 return 타입을 강제로 변경했다. (전부다)
 * */
public final class AppRequestOptions
        extends RequestOptions
        implements Cloneable
{

    /**
     * Unlike the matching transform overload, the optional form lets loads go ahead for resource
     * types this transformation does not handle, instead of failing.
     */
    @CheckResult
    @NonNull
    @Override
    public <Y> AppRequestOptions optionalTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        // The parent returns its own static type, so this cast is what lets a chain continue with
        // AppRequestOptions methods; the same reasoning applies to every override below.
        return (AppRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    /**
     * The value is the video frame time in microseconds that Glide extracts when decoding a video;
     * the range annotation rejects negative values.
     */
    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions frame(@IntRange(from = 0L) long value) {
        return (AppRequestOptions) super.frame(value);
    }

    /**
     * A single size sets both width and height, so override(200) requests a 200 by 200 load, the
     * same as override(200, 200).
     */
    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions override(int size) {
        return (AppRequestOptions) super.override(size);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions circleCrop() {
        return (AppRequestOptions) super.circleCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions placeholder(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.placeholder(resourceId);
    }

    /**
     * Copies the options set on the argument onto this instance, so later settings from the
     * argument win over earlier ones here.
     */
    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions apply(@NonNull BaseRequestOptions<?> toApply) {
        return (AppRequestOptions) super.apply(toApply);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions theme(@Nullable Resources.Theme theme) {
        return (AppRequestOptions) super.theme(theme);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.optionalTransform(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> AppRequestOptions transform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (AppRequestOptions) super.transform(resourceClass, transformation);
    }

    @CheckResult
    @SafeVarargs
    @NonNull
    @Override
    public final AppRequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        return (AppRequestOptions) super.transform(transformations);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (AppRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions optionalCircleCrop() {
        return (AppRequestOptions) super.optionalCircleCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions encodeQuality(@IntRange(from = 0L, to = 100L) int value) {
        // The quality value is clamped by the annotation to 0 through 100 and only affects formats
        // that honour a quality setting when Glide encodes bitmaps to the disk cache.
        return (AppRequestOptions) super.encodeQuality(value);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions format(@NonNull DecodeFormat format) {
        return (AppRequestOptions) super.format(format);
    }

    /**
     * Kept only to return the subclass type for callers still using this deprecated name; it
     * forwards to the same parent behaviour as the varargs transform above.
     */
    @CheckResult
    @SafeVarargs
    @Deprecated
    @NonNull
    @Override
    public final AppRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (AppRequestOptions) super.transforms(transformations);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.centerCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions placeholder(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.placeholder(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions fallback(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.fallback(resourceId);
    }

    @NonNull
    @Override
    public AppRequestOptions autoClone() {
        return (AppRequestOptions) super.autoClone();
    }

    @CheckResult
    @Override
    public AppRequestOptions clone() {
        // Object.clone keeps the runtime class, so the copy is still an AppRequestOptions and the
        // downcast cannot fail for a clone of this class.
        return (AppRequestOptions) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (AppRequestOptions) super.encodeFormat(format);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions fitCenter() {
        return (AppRequestOptions) super.fitCenter();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions centerInside() {
        return (AppRequestOptions) super.centerInside();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions dontAnimate() {
        return (AppRequestOptions) super.dontAnimate();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions dontTransform() {
        return (AppRequestOptions) super.dontTransform();
    }

    /**
     * The timeout is in milliseconds and applies to network-backed loaders that read this option;
     * zero or above is required.
     */
    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions timeout(@IntRange(from = 0L) int value) {
        return (AppRequestOptions) super.timeout(value);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions signature(@NonNull Key signature) {
        return (AppRequestOptions) super.signature(signature);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions error(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.error(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions disallowHardwareConfig() {
        return (AppRequestOptions) super.disallowHardwareConfig();
    }

    /**
     * The multiplier scales the target size, so 0.5 on a 400 by 300 view asks for a 200 by 150
     * image; values outside 0 through 1 are rejected.
     */
    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions sizeMultiplier(@FloatRange(from = 0.0d, to = 1.0d) float sizeMultiplier) {
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }

    @NonNull
    @Override
    public AppRequestOptions lock() {
        // After lock, further changes made without autoClone cause Glide to throw, which protects
        // shared option instances from being modified in place.
        return (AppRequestOptions) super.lock();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions onlyRetrieveFromCache(boolean onlyFromCache) {
        // With true, a load that finds nothing in memory or disk cache fails instead of fetching
        // from the source.
        return (AppRequestOptions) super.onlyRetrieveFromCache(onlyFromCache);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions skipMemoryCache(boolean skip) {
        return (AppRequestOptions) super.skipMemoryCache(skip);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions priority(@NonNull Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions error(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.error(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions fallback(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.fallback(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions useAnimationPool(boolean flag) {
        return (AppRequestOptions) super.useAnimationPool(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> AppRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        // The Option key and value share the type Y, so the compiler rejects a value whose type
        // does not match the key.
        return (AppRequestOptions) super.set(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions override(int width, int height) {
        // Width and height are independent, so override(300, 100) requests a 300 by 100 load
        // regardless of the view's own size.
        return (AppRequestOptions) super.override(width, height);
    }
}
