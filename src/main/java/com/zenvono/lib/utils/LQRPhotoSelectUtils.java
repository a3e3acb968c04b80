/*
 * Drives the take-photo, pick-from-gallery and optional crop flows for one Activity through
 * startActivityForResult. It shares state between the call that starts an intent and the later
 * result: imgPath names the camera file, while mInputFile, mOutputFile and mOutputUri hold the
 * current step's files. The host must forward onActivityResult to attachToActivityForResult, which
 * either chains a crop intent or hands the final file and Uri to the PhotoSelectListener. Cropping
 * is chosen when the instance is built.
 */
package com.zenvono.lib.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

public class LQRPhotoSelectUtils {


    /**
     * 拍照获取图片
     */
    public static final int REQ_TAKE_PHOTO = 10001;
    /**
     * 从相册获取图片
     */
    public static final int REQ_SELECT_PHOTO = 10002;
    /**
     * 裁剪图片
     */
    public static final int REQ_ZOOM_PHOTO = 10003;
    /**
     * FileProvider 的Authorities
     */
    private String AUTHORITIES = "packageName.fileprovider";

    /**
     * Set when a camera or gallery result arrives; the crop result is ignored unless this is
     * non-null, so a crop result reaching an instance that did not start it is dropped.
     */
    private Uri mOutputUri = null;
    private File mOutputFile = null;

    private File mInputFile;
    private Activity mActivity;
    /**
     * Replaced in both constructors by generateImgePath, so the path used is inside
     * Android/data/<package> unless setImgPath changes it.
     */
    private String imgPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + String.valueOf(System.currentTimeMillis()) + ".jpg";

    private boolean mShouldCrop;
    /**
     * Crop defaults of 1:1 aspect and 800x480 output, read only when mShouldCrop is true.
     */
    private int mAspectX = 1;
    private int mAspectY = 1;
    private int mOutputX = 800;
    private int mOutputY = 480;
    PhotoSelectListener mListener;

    public LQRPhotoSelectUtils(Activity activity, PhotoSelectListener photoSelectListener, boolean shouldCrop) {
        mActivity = activity;
        mListener = photoSelectListener;
        mShouldCrop = shouldCrop;
        // The default authority is derived from the Activity's package name; setAuthorities can
        // replace it.
        AUTHORITIES = activity.getPackageName() + ".fileprovider";
        imgPath = generateImgePath();
    }

    public LQRPhotoSelectUtils(Activity activity, PhotoSelectListener photoSelectListener, int aspectX, int aspectY,
                               int outputX, int outputY) {
        // Cropping is always switched on for this constructor, since the aspect and output sizes
        // only matter to the crop intent.
        this(activity, photoSelectListener, true);
        mAspectX = aspectX;
        mAspectY = aspectY;
        mOutputX = outputX;
        mOutputY = outputY;
    }

    public void setAuthorities(String authorities) {
        AUTHORITIES = authorities;
    }

    /**
     * 如果你想改变Util存放图片的位置，你可以调用这个方法去修改：
     * 这个方法必须在使用之前调用，如果多次调用，以最后一次设置的路径为准
     *
     * @param imgPath 图片的你想存放的路径
     */
    public void setImgPath(String imgPath) {
        // The same path is reread when the camera result arrives and deleted after a crop, so
        // changing it between takePhoto and the result points both at a different file.
        this.imgPath = imgPath;
    }

    /**
     * 拍照
     */
    public void takePhoto() {
        // Parent folders are created first so the camera app can write to the path.
        File mPicFile = new File(this.imgPath);
        if (!mPicFile.getParentFile().exists()) {
            mPicFile.getParentFile().mkdirs();
        }
        ContentValues contentValues = new ContentValues(1);
        // A MediaStore row whose DATA column is the target path gives the camera a content Uri
        // that writes to that file.
        contentValues.put(MediaStore.Images.Media.DATA, mPicFile.getAbsolutePath());
        Uri uri = mActivity.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        mActivity.startActivityForResult(takeIntent, REQ_TAKE_PHOTO);
    }

    /**
     * 选择照片
     */
    public void selectPhoto() {
        Intent intentPick = new Intent(Intent.ACTION_PICK, null);
        intentPick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        mActivity.startActivityForResult(intentPick, REQ_SELECT_PHOTO);
    }

    /**
     * 启动裁剪
     */
    private void zoomPhoto(final File inputPic, final File outputPic) {
        File outDir = outputPic.getParentFile();
        if (!outDir.exists()) {
            outDir.mkdirs();
        }
        // Uses the "com.android.camera.action.CROP" intent; the input is passed as a content Uri
        // from getImageContentUri, and the output as a file Uri.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(getImageContentUri(mActivity, inputPic), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", mAspectX);// 裁剪框比例
        intent.putExtra("aspectY", mAspectY);
        intent.putExtra("outputX", mOutputX);// 输出图片大小
        intent.putExtra("outputY", mOutputY);
        // With return-data false, the cropped image is written to outputPic rather than returned
        // inside the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputPic));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());// 输出格式
        mActivity.startActivityForResult(intent, REQ_ZOOM_PHOTO);
    }

    /**
     * 在mActivity的onActivityResult中调用这个方法
     */
    public void attachToActivityForResult(int requestCode, int resultCode, final Intent data) {
        // Cancelled or failed results fall through with no listener call.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_TAKE_PHOTO: {// 拍照后回调
                    // The camera wrote to imgPath, so the input file is rebuilt from the path
                    // current at result time.
                    mInputFile = new File(this.imgPath);
                    if (mShouldCrop) {
                        // Each crop gets a fresh timestamped output file so it never overwrites
                        // the input.
                        mOutputFile = new File(generateImgePath());
                        mOutputUri = Uri.fromFile(mOutputFile);
                        zoomPhoto(mInputFile, mOutputFile);
                    } else {
                        mOutputUri = Uri.fromFile(mInputFile);
                        if (mListener != null) {
                            mListener.onFinish(mInputFile, mOutputUri);
                        }
                    }
                }
                break;

                case REQ_SELECT_PHOTO: {// 图库回调
                    if (data != null) {
                        Uri uri = data.getData();
                        String[] proj = {MediaStore.Images.Media.DATA};
                        // Resolves the picked content Uri to a file path through the DATA column;
                        // with no cursor, no such column, no row or a null path the case breaks
                        // out silently.
                        Cursor cursor = mActivity.managedQuery(uri, proj, null, null, null);
                        int column_index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        if (column_index < 0 || !cursor.moveToFirst()) {
                            break;
                        }
                        String path = cursor.getString(column_index);
                        if (path == null) {
                            break;
                        }
                        mInputFile = new File(path);
                        if (mShouldCrop) {
                            mOutputFile = new File(generateImgePath());
                            mOutputUri = Uri.fromFile(mOutputFile);
                            zoomPhoto(mInputFile, mOutputFile);
                        } else {
                            mOutputUri = Uri.fromFile(mInputFile);
                            if (mListener != null) {
                                mListener.onFinish(mInputFile, mOutputUri);
                            }
                        }
                    }
                }
                break;
                case REQ_ZOOM_PHOTO: {// 裁剪回调
                    if (data != null && mOutputUri != null) {
                        // Deletes the file at imgPath if it exists, which after a takePhoto crop
                        // is the uncropped camera shot; a gallery pick never writes that path.
                        File inputFile = new File(this.imgPath);
                        if (inputFile.exists()) {
                            inputFile.delete();//删除以前保存的照片
                        }
                        if (mListener != null) {
                            mListener.onFinish(mOutputFile, mOutputUri);
                        }
                    }
                }
                break;
            }
        }
    }

    /***
     * 把图片文件转换为"content://..."形式的Uri
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }


    /**
     * Receives the cropped output file and Uri when cropping is on, otherwise the taken or picked
     * file itself.
     */
    public interface PhotoSelectListener {
        void onFinish(File outputFile, Uri outputUri);
    }

    /**
     * Names the file by the current time in milliseconds, so two calls in the same millisecond
     * give the same path.
     */
    private String generateImgePath() {
        return getExternalStoragePath() + File.separator + String.valueOf(System.currentTimeMillis()) + ".jpg";
    }

    /**
     * Builds external storage root + "/Android/data/<package>/", ending in a separator.
     */
    private String getExternalStoragePath() {
        StringBuilder sb = new StringBuilder();
        sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
        sb.append(File.separator);
        sb.append("Android/data/");
        sb.append(mActivity.getPackageName());
        sb.append(File.separator);
        return sb.toString();
    }
}
