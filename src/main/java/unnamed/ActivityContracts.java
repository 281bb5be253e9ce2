/*
 * Implements one activity-result contract for each value of type, fixed at construction.
 * createIntent builds the launch Intent, getSynchronousResult can answer without launching, and
 * parseResult turns the result code and returned Intent into the caller's output. All three switch
 * on the same type, so the input object must match it: 0 takes a MIME type string, 1 an optional
 * initial tree Uri, 2 a PickVisualMediaRequest, 3 a permission array, 4 one permission name, 5 a
 * ready Intent, 6 an output Uri, 7 a CropRequest, 8 an IntentSenderRequest, 9 ImageViewerArgs, and
 * any other value a PresetRequest. An input of the wrong type fails with ClassCastException at the
 * cast.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageActivity;
import com.quarerix.summit.lemmy.PageRef;
import com.quarerix.summit.presets.PreviewPresetActivity;
import com.quarerix.summit.presets.PreviewScreenshotResult;
import com.quarerix.summit.preview.ImageViewerActivity;
import com.quarerix.summit.preview.ImageViewerResult;
import com.quarerix.summit.util.FileDownloadContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;

public final class ActivityContracts extends ActivityResultContract {
    /**
     * Chooses the contract kind for every call on this instance. Values without their own case
     * fall to the preset-preview branch in createIntent and parseResult. In getSynchronousResult
     * they go to the superclass.
     */
    public final int type;

    public ActivityContracts(int i) {
        this.type = i;
    }

    /**
     * Builds the launch Intent for the configured kind from the typed input; context is needed
     * only for explicit component targets and the package manager lookup.
     */
    @Override // unnamed.ActivityResultContract
    public final Intent createIntent(Context context, Object obj) {
        switch (this.type) {
            case 0:
                String input = (String) obj;
                // This getClass call and the ones in later cases throw NullPointerException on a
                // null input before any Intent is built.
                input.getClass();
                Intent putExtra = new Intent("android.intent.action.GET_CONTENT").addCategory("android.intent.category.OPENABLE").setType(input);
                putExtra.getClass();
                return putExtra;
            case 1:
                Uri uri = (Uri) obj;
                Intent treeIntent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                // The initial-location extra is added only from API 26 and only when a Uri was
                // given; otherwise the tree picker opens wherever it defaults.
                if (Build.VERSION.SDK_INT >= 26 && uri != null) {
                    treeIntent.putExtra("android.provider.extra.INITIAL_URI", uri);
                }
                return treeIntent;
            case 2:
                PickVisualMediaRequest input2 = (PickVisualMediaRequest) obj;
                input2.getClass();
                // Tries three launch routes in order: the system photo picker, then an activity
                // answering the androidx picker action, and finally the generic document opener.
                if (PickVisualMediaHelper.isSystemPickerAvailable()) {
                    Intent data = new Intent("android.provider.action.PICK_IMAGES");
                    data.setType(PickVisualMediaHelper.getMimeType(input2.mediaType));
                    data.putExtra("android.provider.extra.PICK_IMAGES_LAUNCH_TAB", 1);
                    return data;
                } else if (context.getPackageManager().resolveActivity(new Intent("androidx.activity.result.contract.action.PICK_IMAGES"), 0x110000) != null) {
                    ResolveInfo result = context.getPackageManager().resolveActivity(new Intent("androidx.activity.result.contract.action.PICK_IMAGES"), 0x110000);
                    if (result != null) {
                        ActivityInfo activityInfo = result.activityInfo;
                        Intent data2 = new Intent("androidx.activity.result.contract.action.PICK_IMAGES");
                        // Targets the resolved activity by explicit package and class name, so the
                        // androidx action reaches that one picker.
                        data2.setClassName(activityInfo.applicationInfo.packageName, activityInfo.name);
                        data2.setType(PickVisualMediaHelper.getMimeType(input2.mediaType));
                        data2.putExtra("androidx.activity.result.contract.extra.PICK_IMAGES_LAUNCH_TAB", 1);
                        return data2;
                    }
                    CompatibilityHelper.throwIllegalState("Required value was null.");
                    return null;
                } else {
                    Intent data3 = new Intent("android.intent.action.OPEN_DOCUMENT");
                    data3.setType(PickVisualMediaHelper.getMimeType(input2.mediaType));
                    if (data3.getType() == null) {
                        data3.setType("*/*");
                        data3.putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/*", "video/*"});
                    }
                    return data3;
                }
            case 3:
                String[] input3 = (String[]) obj;
                input3.getClass();
                // Cases 3 and 4 use the same action and extra; case 4 wraps its one name in a
                // one-element array so both requests have the same shape.
                Intent intent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input3);
                intent.getClass();
                return intent;
            case 4:
                String input4 = (String) obj;
                input4.getClass();
                Intent intent2 = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", new String[]{input4});
                intent2.getClass();
                return intent2;
            case 5:
                // The caller's Intent is launched as given; parseResult pairs the outcome with the
                // result code in an ActivityResult.
                Intent intent3 = (Intent) obj;
                intent3.getClass();
                return intent3;
            case 6:
                Uri input5 = (Uri) obj;
                input5.getClass();
                // The camera app is told to write the capture to the supplied Uri through the
                // output extra; parseResult reports only whether the code was -1.
                Intent putExtra2 = new Intent("android.media.action.IMAGE_CAPTURE").putExtra("output", input5).addFlags(1).addFlags(2);
                putExtra2.getClass();
                return putExtra2;
            case 7:
                CropRequest request = (CropRequest) obj;
                request.getClass();
                Intent intent4 = new Intent(context, CropImageActivity.class);
                // Source and options go in a nested bundle under CROP_IMAGE_EXTRA_BUNDLE rather
                // than as top-level extras of the Intent.
                Bundle bundle = new Bundle(2);
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", request.source);
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", request.options);
                intent4.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                return intent4;
            case 8:
                IntentSenderRequest input6 = (IntentSenderRequest) obj;
                Intent intent5 = new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST");
                // An activity-options bundle found on the Intent held in d is moved onto the outer
                // Intent and removed from d's Intent, which changes the request's own Intent. When
                // the fragment flag is also set, the request is rebuilt with null in place of d,
                // keeping a, g and r.
                Intent fillInIntent = input6.d;
                if (fillInIntent != null) {
                    Bundle bundleExtra = fillInIntent.getBundleExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");
                    if (bundleExtra != null) {
                        intent5.putExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE", bundleExtra);
                        fillInIntent.removeExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");
                        if (fillInIntent.getBooleanExtra("androidx.fragment.extra.ACTIVITY_OPTIONS_BUNDLE", false)) {
                            input6 = new IntentSenderRequest(input6.a, null, input6.g, input6.r);
                        }
                    }
                }
                intent5.putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", input6);
                if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
                    intent5.toString();
                }
                return intent5;
            case 9:
                ImageViewerArgs imageViewerArgs = (ImageViewerArgs) obj;
                imageViewerArgs.getClass();
                Intent intent6 = new Intent(context, ImageViewerActivity.class);
                PageRef pageRef = imageViewerArgs.pageRef;
                FileDownloadContext fileDownloadContext = imageViewerArgs.downloadContext;
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", imageViewerArgs.title);
                bundle2.putString("url", imageViewerArgs.url);
                bundle2.putString("mimeType", imageViewerArgs.mimeType);
                bundle2.putString("urlAlt", imageViewerArgs.urlAlt);
                bundle2.putString("mimeTypeAlt", imageViewerArgs.mimeTypeAlt);
                bundle2.putString("transitionName", imageViewerArgs.transitionName);
                bundle2.putBoolean("peek", imageViewerArgs.peek);
                // Each extra's storage is chosen at run time by whether the class implements
                // Parcelable or Serializable. The download context must be one of them, or
                // throwUnsupported is called. For pageRef, neither case leaves the key out of the
                // bundle.
                if (Parcelable.class.isAssignableFrom(FileDownloadContext.class)) {
                    bundle2.putParcelable("downloadContext", fileDownloadContext);
                } else if (Serializable.class.isAssignableFrom(FileDownloadContext.class)) {
                    bundle2.putSerializable("downloadContext", (Serializable) (Object) fileDownloadContext);
                } else {
                    ThrowHelpers.throwUnsupported(FileDownloadContext.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    return null;
                }
                if (Parcelable.class.isAssignableFrom(PageRef.class)) {
                    bundle2.putParcelable("pageRef", pageRef);
                } else if (Serializable.class.isAssignableFrom(PageRef.class)) {
                    bundle2.putSerializable("pageRef", (Serializable) pageRef);
                }
                intent6.putExtras(bundle2);
                return intent6;
            default:
                // Any type outside 0–9 is treated as a preset request. The request only has to be
                // non-null, because the Intent takes no extras from it.
                PresetRequest input7 = (PresetRequest) obj;
                input7.getClass();
                return new Intent(context, PreviewPresetActivity.class);
        }
    }

    /**
     * Returns a result when one is known without launching, or null to launch. Only kinds 3 and 4
     * ever return a value here. Kinds 0, 1, 2, 6 and 9 always return null. Every other kind,
     * including 5, 7 and 8, defers to the superclass.
     */
    @Override // unnamed.ActivityResultContract
    public ActivityResultValue getSynchronousResult(Context context, Object obj) {
        switch (this.type) {
            case 0:
                String input = (String) obj;
                input.getClass();
                return null;
            case 1:
                Uri uri = (Uri) obj;
                return null;
            case 2:
                ((PickVisualMediaRequest) obj).getClass();
                return null;
            case 3:
                String[] input2 = (String[]) obj;
                input2.getClass();
                // An empty permission array succeeds at once with an empty map, so no activity is
                // launched.
                if (input2.length == 0) {
                    return new ActivityResultValue(8, (Serializable) kotlin.collections.MapsKt.emptyMap());
                }
                // A single permission whose check returns non-zero sends the whole request through
                // the launched activity.
                for (String permission : input2) {
                    if (ElapsedClock.checkPermission(context, permission) != 0) {
                        return null;
                    }
                }
                // This point is reached only when every permission is already granted. Each name
                // then maps to true in input order, and a name given twice becomes one key. For
                // example, CAMERA and RECORD_AUDIO give {CAMERA=true, RECORD_AUDIO=true}. The map
                // capacity is raised to at least 16.
                int capacity = kotlin.collections.MapsKt.mapCapacity(input2.length);
                int size = capacity < 16 ? 16 : capacity;
                Map map = new LinkedHashMap<>(size);
                for (String arg : input2) {
                    map.put(arg, Boolean.TRUE);
                }
                return new ActivityResultValue(8, map);
            case 4:
                String input3 = (String) obj;
                input3.getClass();
                // A check result of 0 returns true without launching; any other result returns
                // null, so the request dialog is launched.
                return ElapsedClock.checkPermission(context, input3) == 0 ? new ActivityResultValue(8, Boolean.TRUE) : null;
            case 6:
                ((Uri) obj).getClass();
                return null;
            case 9:
                ImageViewerArgs imageViewerArgs = (ImageViewerArgs) obj;
                imageViewerArgs.getClass();
                return null;
            default:
                return super.getSynchronousResult(context, obj);
        }
    }

    /**
     * Turns the result code and returned Intent into the kind's output, with -1 as the success
     * code in each kind that checks it. A missing Intent gives null, false, an empty map or a
     * fixed value, depending on the kind.
     */
    @Override // unnamed.ActivityResultContract
    public final Object parseResult(Intent intent, int i) {
        switch (this.type) {
            case 0:
                // Kinds 0 and 1 return the data Uri only when the code is -1; a cancelled result
                // or missing Intent gives null.
                Intent resultIntent = i == -1 ? intent : null;
                if (resultIntent != null) {
                    return resultIntent.getData();
                }
                return null;
            case 1:
                Intent resultIntent2 = i == -1 ? intent : null;
                if (resultIntent2 != null) {
                    return resultIntent2.getData();
                }
                return null;
            case 2:
                Intent resultIntent3 = i == -1 ? intent : null;
                if (resultIntent3 == null) {
                    return null;
                }
                // A single data Uri is returned directly. Otherwise the clip data items are
                // gathered and de-duplicated in order by the LinkedHashSet, and only the first is
                // returned. With no items the result is null.
                Uri data = resultIntent3.getData();
                if (data != null) {
                    return data;
                }
                LinkedHashSet result = new LinkedHashSet<>();
                Uri data2 = resultIntent3.getData();
                if (data2 != null) {
                    result.add(data2);
                }
                ClipData clipData = resultIntent3.getClipData();
                List list;
                if (clipData == null && result.isEmpty()) {
                    list = EmptyList.INSTANCE;
                } else {
                    if (clipData != null) {
                        int itemCount = clipData.getItemCount();
                        for (int index = 0; index < itemCount; index++) {
                            Uri itemUri = clipData.getItemAt(index).getUri();
                            if (itemUri != null) {
                                result.add(itemUri);
                            }
                        }
                    }
                    list = new ArrayList<>(result);
                }
                return (Uri) CollectionUtils.firstOrNull(list);
            case 3:
                // A cancelled result, a missing Intent, or a missing name or grant array each
                // yields an empty map rather than null.
                if (i != -1 || intent == null) {
                    return kotlin.collections.MapsKt.emptyMap();
                }
                String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
                int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
                if (intArrayExtra == null || stringArrayExtra == null) {
                    return kotlin.collections.MapsKt.emptyMap();
                }
                // Each grant code counts as true only when it is 0. Names and flags are then
                // paired by position. For example, names [A, B] with codes [0, -1] give {A=true,
                // B=false}.
                ArrayList booleanList = new ArrayList<>(intArrayExtra.length);
                for (int i2 : intArrayExtra) {
                    booleanList.add(Boolean.valueOf(i2 == 0));
                }
                return kotlin.collections.MapsKt.toMap(CollectionUtils.zip(Arrays2.toList(stringArrayExtra), booleanList));
            case 4:
                if (intent == null || i != -1) {
                    return Boolean.FALSE;
                }
                int[] intArrayExtra2 = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
                boolean granted = false;
                // Returns true as soon as any grant code is 0. A missing array, or one with no
                // zero, gives false.
                if (intArrayExtra2 != null) {
                    for (int grantResult : intArrayExtra2) {
                        if (grantResult == 0) {
                            granted = true;
                            break;
                        }
                    }
                }
                return Boolean.valueOf(granted);
            case 5:
                return new ActivityResult(intent, i);
            case 6:
                return Boolean.valueOf(i == -1);
            case 7:
                // Only an extra that is a CropImage.ActivityResult is kept. When it is absent or
                // the result code is 0, c.B is returned rather than null.
                Parcelable cropExtra = null;
                if (intent != null) {
                    Parcelable parcelableExtra = intent.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
                    if (parcelableExtra instanceof CropImage.ActivityResult) {
                        cropExtra = parcelableExtra;
                    }
                }
                CropImage.ActivityResult result2 = (CropImage.ActivityResult) cropExtra;
                if (result2 == null || i == 0) {
                    return com.canhub.cropper.c.B;
                }
                return result2;
            case 8:
                return new ActivityResult(intent, i);
            case 9:
                if (intent != null) {
                    // From API 34 the type-checked getter reads the payload. Older versions read
                    // it untyped and drop it unless it is an ImageViewerResult.
                    if (Build.VERSION.SDK_INT >= 34) {
                        return (ImageViewerResult) Cast.getParcelableExtra(intent, "payload", ImageViewerResult.class);
                    }
                    Parcelable payload = intent.getParcelableExtra("payload");
                    if (!(payload instanceof ImageViewerResult)) {
                        payload = null;
                    }
                    return (ImageViewerResult) payload;
                }
                return null;
            default:
                // For the preset kind, the result extra is read without checking the result code;
                // only a missing Intent gives null.
                return intent != null ? (PreviewScreenshotResult) intent.getParcelableExtra("result") : null;
        }
    }
}
