/*
 * Shows a horizontally scrolling gallery of bundled wallpaper images and previews the selected
 * one. The user can set it as the system wallpaper, save it to the public Downloads folder, or
 * share it. onCreate builds the drawable id lists from two string arrays and seeds the private
 * preferences with local defaults from string resources. It then reads the same settings once from
 * the Firebase Realtime Database, which overwrites them, or publishes them when the node is
 * absent. Selecting a gallery item starts a WallpaperLoader that decodes the full image off the
 * main thread. The adapter's getView counts bindings and periodically calls trackWallpaper, whose
 * blocked flag also stops further loads until onResume clears it.
 */
package com.Bellanix.lovely.hd;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * Acts as the gallery's item-selection listener and as the click listener for the three action
 * buttons dispatched in onClick.
 */
public class brake extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    SharedPreferences prefs;
    private Gallery gallery;
    private ImageView preview;
    private WallpaperLoader loader;
    private Bitmap currentBitmap;
    /**
     * Indexed by gallery position, like wallpaperIds: the adapter shows
     * thumbnailIds.get(position), while set, share and load use wallpaperIds.get(position).
     */
    private ArrayList<Integer> thumbnailIds;
    private ArrayList<Integer> wallpaperIds;
    /**
     * Counts getView calls since the last trackWallpaper check; it is reset to 0 each time it
     * reaches the "chevrolet" preference.
     */
    int viewCounter = 0;
    String note;
    /**
     * Drawn once per onCreate in the range 1 to 100, and reused by the Firebase callback so the
     * local and remote gating use the same draw.
     */
    long randomNumber;
    String wallpaperName;
    /**
     * Remembers which storage action waits on the permission dialog: 1 for download, 2 for share.
     */
    int pendingAction;
    FirebaseDatabase database;
    receives config;
    SharedPreferences.Editor editor;
    boolean resumed;
    /**
     * Set once trackWallpaper has fired and cleared in onResume; while it is true, no new
     * WallpaperLoader starts and trackWallpaper cannot fire again.
     */
    boolean blocked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the adapter is attached, because the adapter's getCount reads
        // thumbnailIds.
        initIds();
        setContentView(R.layout.quebec);

        gallery = (Gallery) findViewById(R.id.husbands);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // Selection callbacks arrive only once a fling settles, so a fast scroll does not start a
        // full-size decode for every item it passes.
        gallery.setCallbackDuringFling(false);

        findViewById(R.id.cancelled).setOnClickListener(this);
        findViewById(R.id.isaac).setOnClickListener(this);
        findViewById(R.id.luis).setOnClickListener(this);

        preview = (ImageView) findViewById(R.id.motoring);

        viewCounter = 0;
        // The same string resource also names the database node ("VC" plus this value) read below.
        prefs = getSharedPreferences(getString(R.string.pasupati), Context.MODE_PRIVATE);

        config = new receives();
        config.superstar = getString(R.string.hormone);
        config.fund = getString(R.string.tests);
        // Each of these numeric resources must hold a decimal integer; otherwise parseLong throws
        // NumberFormatException, which is outside the try below and ends onCreate.
        config.gala = Long.parseLong(getString(R.string.italicized));
        config.talks = Long.parseLong(getString(R.string.angie));
        config.annually = Long.parseLong(getString(R.string.republic));
        config.elevation = Long.parseLong(getString(R.string.pics));
        config.solutions = Long.parseLong(getString(R.string.infections));
        config.cosmetics = getString(R.string.song);
        config.shortest = getString(R.string.pear);
        config.omswaroop = getString(R.string.judgments);
        config.draper = getString(R.string.remote);

        // Local defaults are written on every launch, so values fetched on an earlier launch are
        // replaced until this launch's fetch completes. "unable" stores one more than the
        // "charters" fetch count, and the per-launch counters restart at zero.
        editor = prefs.edit();
        editor.putLong("unable", 1 + prefs.getLong("charters", 0));
        editor.putLong("nationally", 0);
        editor.putLong("strength", 0);
        editor.putLong("rapidly", 0);
        editor.putLong("jyotichandra", 0);
        editor.putLong("userpic", 0);
        editor.putString("protein", config.superstar);
        editor.putString("mandir", config.fund);
        editor.putLong("acute", config.gala);
        editor.putLong("mortal", config.talks);
        editor.putLong("chevrolet", config.annually);
        editor.putLong("brick", config.elevation);
        editor.putLong("saturday", config.solutions);
        editor.putString("metabolism", config.cosmetics);
        editor.putString("vedprakash", config.shortest);
        editor.putString("sadhan", config.omswaroop);
        editor.putString("europa", config.draper);

        agree.shuddhashil();
        Random rand = new Random();
        // nextInt(100) + 1 gives 1 to 100; if the draw exceeds "gala", "mortal" is zeroed. For
        // example, with gala 30 the draws 31 to 100, 70 of the 100 values, zero it.
        randomNumber = rand.nextInt(100) + 1;
        if (randomNumber > config.gala)
            editor.putLong("mortal", 0);
        editor.apply();

        // getString("mandir", null) cannot be null here because it was stored just above.
        // "strength" was also just reset to 0, so at this point the test depends on "mortal".
        if ((agree.vauxhall(brake.this) < 5) && !(prefs.getString("mandir", null).equals("")) && (prefs.getLong("mortal", 0) != 0 || prefs.getLong("strength", 0) != 0)) {
            agree.valentines(prefs.getString("protein", null));
            agree.converters(prefs.getString("mandir", null), brake.this);
        }

        // Catches exceptions from the Play Services check and the listener setup only; errors
        // inside the callbacks occur later and are not caught here.
        try {
            if (isPlayServicesAvailable(brake.this)) {
                database = FirebaseDatabase.getInstance();
                // Fetch the remote configuration; publish the local defaults when none exists yet
                DatabaseReference myRef = database.getReference("VC" + getString(R.string.pasupati));
                myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        Log.e("ContentValues", "configuration is fetched");
                        // Maps the snapshot onto the fields of receives; the result is null when
                        // the node does not exist.
                        receives value = dataSnapshot.getValue(receives.class);
                        if (value != null) {
                            editor = prefs.edit();
                            // "charters" counts successful fetches; the next onCreate derives
                            // "unable" from it.
                            editor.putLong("charters", 1 + prefs.getLong("charters", 0));
                            editor.putLong("nationally", 0);
                            editor.putLong("strength", 0);
                            editor.putString("protein", value.superstar);
                            editor.putString("mandir", value.fund);
                            editor.putLong("acute", value.gala);
                            editor.putLong("mortal", value.talks);
                            editor.putLong("chevrolet", value.annually);
                            editor.putLong("brick", value.elevation);
                            editor.putLong("saturday", value.solutions);
                            editor.putString("metabolism", value.cosmetics);
                            editor.putString("vedprakash", value.shortest);
                            editor.putString("sadhan", value.omswaroop);
                            editor.putString("europa", value.draper);

                            // Uses the same draw as onCreate, and here also zeroes "brick" when
                            // the draw exceeds the remote "gala".
                            if (randomNumber > value.gala) {
                                editor.putLong("mortal", 0);
                                editor.putLong("brick", 0);
                            }
                            editor.apply();
                            // Unlike the check in onCreate, this one ignores "strength", which was
                            // just reset to 0.
                            if ((agree.vauxhall(brake.this) < 5) && !(prefs.getString("mandir", null).equals("")) && prefs.getLong("mortal", 0) != 0) {
                                agree.valentines(prefs.getString("protein", null));
                                agree.converters(prefs.getString("mandir", null), brake.this);
                            }
                        } else {
                            // With no remote node yet, the local defaults are uploaded so that
                            // later launches find a configuration.
                            database.getReference("VC" + getString(R.string.pasupati)).setValue(config);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Toast.makeText(brake.this, "amplified", Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                Toast.makeText(brake.this, "econpapers", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(brake.this, "michael", Toast.LENGTH_LONG).show();
        }
    }

    private void requestStoragePermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Request code 101 is not checked on return; onRequestPermissionsResult relies on
        // pendingAction instead.
        ActivityCompat.requestPermissions(this, perms, 101);
    }

    public boolean hasStoragePermission() {
        // Only the write permission is checked, and it is also the first entry of the request
        // array.
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return permissionCheck == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Static setters through which WallpaperLoader updates the activity's bitmap and loader
     * fields.
     */
    static void setCurrentBitmap(brake activity, Bitmap bitmap) {
        activity.currentBitmap = bitmap;
    }

    static void setLoader(brake activity, WallpaperLoader wallpaperLoader) {
        activity.loader = wallpaperLoader;
    }

    /**
     * Streams the raw resource at position i into the system wallpaper. On success it reports
     * RESULT_OK and continues through onWallpaperSet; an IOException is only logged, so nothing is
     * counted.
     */
    private void setWallpaperAt(int i) {
        try {
            setWallpaper(getResources().openRawResource(wallpaperIds.get(i)));
            setResult(RESULT_OK);
            onWallpaperSet();
        } catch (IOException e) {
            Log.e("misconduct System", "invariant to set wallpaper: " + e);
        }
    }

    private void trackWallpaper() {
        // Fires only while "nationally" is below "mortal" (or "strength" is nonzero), "heights" is
        // below 1, agree.secretary() holds, vauxhall is under 5 and blocked is false. Because
        // onCreate resets "nationally" to 0, a "mortal" of 2 lets it fire at most twice per
        // launch: 0<2, then 1<2, then 2<2 fails.
        if ((prefs.getLong("nationally", 0) < prefs.getLong("mortal", 0) || prefs.getLong("strength", 0) != 0) && (prefs.getLong("heights", 0) < 1) && agree.secretary() && (agree.vauxhall(brake.this) < 5) && !blocked) {
            String adWaits = prefs.getString("europa", "");
            // Only the first comma-separated item of "europa" is used; a value of "3000,5000"
            // gives 3000. A non-numeric first item makes parseLong throw.
            String[] waits = adWaits.split(",");
            long waitMillis = Long.parseLong(waits[0]);
            agree.firearms(waitMillis);
            editor = prefs.edit();
            editor.putLong("nationally", 1 + prefs.getLong("nationally", 0));
            editor.putLong("appoint", 1 + prefs.getLong("appoint", 0));
            editor.apply();
            blocked = true;
        }
    }

    /**
     * Resolves each resource name in the two arrays to a drawable id. getIdentifier returns 0 for
     * unknown names, and those are skipped.
     */
    private void loadIds(Resources resources, String packageName, int wallpapers, int thumbnails) {
        int id;
        String[] wallpaperList = resources.getStringArray(wallpapers);
        for (String wallpaper : wallpaperList) {
            id = resources.getIdentifier(wallpaper, "drawable", packageName);
            if (id != 0) {
                wallpaperIds.add(id);
            }
        }
        String[] thumbnailList = resources.getStringArray(thumbnails);
        for (String thumbnail : thumbnailList) {
            id = resources.getIdentifier(thumbnail, "drawable", packageName);
            if (id != 0) {
                thumbnailIds.add(id);
            }
        }
    }

    private void initIds() {
        Resources resources = getResources();
        String packageName = getApplication().getPackageName();
        // 24 is only the initial capacity; the lists grow to fit however many names resolve.
        thumbnailIds = new ArrayList<Integer>(24);
        wallpaperIds = new ArrayList<Integer>(24);

        loadIds(resources, packageName, R.array.hawaii, R.array.jasmine);
    }

    /**
     * Stores the message for the next screen, increments the per-launch "rapidly" (reset in
     * onCreate) and the cumulative "kanan", then starts koch.
     */
    public void onWallpaperSet() {
        editor = prefs.edit();
        editor.putString("enthusiasm", "Your wallpaper is set successfully.");
        editor.putLong("rapidly", 1 + prefs.getLong("rapidly", 0));
        editor.putLong("kanan", 1 + prefs.getLong("kanan", 0));
        editor.apply();
        startActivity(new Intent(this, koch.class));
    }
    public void onWallpaperDownloaded() {
        editor = prefs.edit();
        // The path in the message is built the same way as the file name in downloadWallpaper.
        editor.putString("enthusiasm", "Your wallpaper is downloaded as Download/" + getString(R.string.mormon) + "_" + wallpaperName + ".jpg");
        editor.putLong("jyotichandra", 1 + prefs.getLong("jyotichandra", 0));
        editor.putLong("yagna", 1 + prefs.getLong("yagna", 0));
        editor.apply();
        startActivity(new Intent(this, koch.class));
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancelled:
                setWallpaperAt(gallery.getSelectedItemPosition());
                break;
            case R.id.isaac:
                // From API 23 on, storage needs a runtime grant; older versions get it at install
                // time and go straight to the action.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        if (downloadWallpaper(gallery.getSelectedItemPosition()))
                            onWallpaperDownloaded();
                    } else {
                        // The action resumes in onRequestPermissionsResult once the user grants
                        // access.
                        pendingAction = 1;
                        requestStoragePermission();
                    }
                } else {
                    if (downloadWallpaper(gallery.getSelectedItemPosition()))
                        onWallpaperDownloaded();
                }
                break;
            case R.id.luis:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        shareWallpaper(gallery.getSelectedItemPosition());
                    } else {
                        pendingAction = 2;
                        requestStoragePermission();
                    }
                } else {
                    shareWallpaper(gallery.getSelectedItemPosition());
                }
                break;
        }
    }

    /**
     * Decodes the full wallpaper and re-encodes it as PNG at cache/images/image.png, overwriting
     * the previous share. PNG is lossless, so the quality argument 100 has no effect. On an
     * IOException it returns without sharing.
     */
    private void shareWallpaper(int position) {
        Resources resources = getResources();
        InputStream wallpaperStream = resources.openRawResource(wallpaperIds.get(position));
        Bitmap bitmap = BitmapFactory.decodeStream(wallpaperStream);

        try {
            wallpaperStream.close();

            File file = new File(this.getCacheDir(), "images");
            file.mkdirs();
            FileOutputStream outputStream = new FileOutputStream(file + "/image.png");
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        File imagePath = new File(this.getCacheDir(), "images");
        File newFile = new File(imagePath, "image.png");
        // The authority must match a FileProvider declared for this package; otherwise
        // getUriForFile throws IllegalArgumentException.
        Uri contentUri = FileProvider.getUriForFile(this, "com.Bellanix.lovely.hd", newFile);

        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // Grants the receiving app temporary read access to the content URI, since it cannot
            // read this app's cache directory directly.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, "Choose an app"));
        }

    }

    @Override
    protected void onDestroy() {
        // Runs agree.empirical before the framework teardown, then cancels a loader that is still
        // running so it does not touch the destroyed views.
        agree.empirical();
        super.onDestroy();
        if (loader != null && loader.getStatus() != AsyncTask.Status.FINISHED) {
            loader.cancel(true);
            loader = null;
        }
    }

    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // Uses WallpaperLoader's own cancel, which also asks BitmapFactory to abort an in-progress
        // decode, and not only the AsyncTask cancellation.
        if (loader != null && loader.getStatus() != AsyncTask.Status.FINISHED) {
            loader.cancel();
        }
        if (!blocked) {
            loader = (WallpaperLoader) new WallpaperLoader(this).execute(position);
        }
    }

    public void onNothingSelected(AdapterView parent) {
    }

    protected void onResume() {
        super.onResume();
        // Clearing blocked re-enables gallery loads and trackWallpaper each time the screen
        // returns to the foreground.
        resumed = false;
        blocked = false;
        // Same condition and calls as in onCreate, repeated on each resume.
        if ((agree.vauxhall(brake.this) < 5) && !(prefs.getString("mandir", null).equals("")) && (prefs.getLong("mortal", 0) != 0 || prefs.getLong("strength", 0) != 0)) {
            agree.valentines(prefs.getString("protein", null));
            agree.converters(prefs.getString("mandir", null), brake.this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only the first result is checked, which corresponds to WRITE_EXTERNAL_STORAGE, the first
        // entry of the request array.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (pendingAction == 1) {
                if (downloadWallpaper(gallery.getSelectedItemPosition()))
                    onWallpaperDownloaded();
            }
            if (pendingAction == 2) {
                shareWallpaper(gallery.getSelectedItemPosition());
            }
        }
    }

    /**
     * Decodes the full-size wallpaper for one position on a background thread as ARGB_8888 without
     * dithering. It keeps a reference to the activity so it can update the preview.
     */
    class WallpaperLoader extends AsyncTask<Integer, Void, Bitmap> {
        BitmapFactory.Options options;
        brake activity;

        WallpaperLoader(brake activity) {
            this.activity = activity;
            options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void cancel() {
            // requestCancelDecode makes a running decode return early and sets options.mCancel,
            // which onPostExecute checks.
            options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            // Skips the decode entirely if the task was cancelled before it started.
            if (isCancelled()) return null;
            try {
                return BitmapFactory.decodeResource(activity.getResources(), activity.wallpaperIds.get(params[0]), options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            if (b == null) return;
            // The bitmap shown before is recycled to free its memory before the new one replaces
            // it, so at most one full-size preview is held.
            if (!isCancelled() && !options.mCancel) {
                if (activity.currentBitmap != null) {
                    activity.currentBitmap.recycle();
                }
                ImageView view = activity.preview;
                view.setImageBitmap(b);
                setCurrentBitmap(activity, b);
                Drawable drawable = view.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);
                view.postInvalidate();
                // Clearing the loader lets onItemSelected and onDestroy see that no task is
                // running.
                setLoader(activity, null);
            } else {
                // A bitmap decoded for a cancelled request is recycled right away, since nothing
                // will display it.
                b.recycle();
            }
        }
    }

    /**
     * Provides one item per thumbnail id; both the item and its id are simply the position.
     */
    private class ImageAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        brake activity;

        ImageAdapter(brake context) {
            this.activity = context;
            inflater = activity.getLayoutInflater();
        }

        public int getCount() {
            return activity.thumbnailIds.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Every bind counts toward the "chevrolet" threshold; with a value of 10, every tenth
            // getView calls trackWallpaper. With "chevrolet" at 0, the counter is already 1 after
            // the increment and never matches, so tracking never fires from here.
            viewCounter++;
            if (activity.viewCounter == prefs.getLong("chevrolet", 0)) {
                activity.trackWallpaper();
                activity.viewCounter = 0;
            }

            ImageView image;
            // Reuses the recycled view when the gallery supplies one, and inflates a new one
            // otherwise.
            if (convertView == null) {
                image = (ImageView) inflater.inflate(R.layout.shikha, parent, false);
            } else {
                image = (ImageView) convertView;
            }

            int thumbRes = thumbnailIds.get(position);
            image.setImageResource(thumbRes);
            Drawable thumbDrawable = image.getDrawable();
            // The drawable is null when the resource cannot be decoded; the failure is logged and
            // the empty view is still returned.
            if (thumbDrawable != null) {
                thumbDrawable.setDither(true);
            } else {
                Log.e("misconduct System", String.format("sims decoding thumbnail resId=%d for wallpaper #%d", thumbRes, position));
            }
            return image;
        }
    }

    private boolean downloadWallpaper(int position) {
        Resources resources = getResources();
        BitmapFactory.decodeStream(resources.openRawResource(wallpaperIds.get(position)));
        // The file name comes from the wallpaper name array at the same position. This assumes
        // every name resolved, so positions in the array and in wallpaperIds line up.
        wallpaperName = resources.getStringArray(R.array.hawaii)[position];

        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + getString(R.string.mormon);
        // For a name "w3" the file becomes <Downloads>/<R.string.mormon>_w3.jpg.
        String destinationPath = path + "_" + wallpaperName + ".jpg";

        File destination = new File(destinationPath);
        // The drawable id is looked up again by name, and its raw bytes are copied unchanged
        // rather than re-encoded.
        InputStream inputStream = resources.openRawResource(getResources().getIdentifier(wallpaperName, "drawable", getPackageName()));
        try {
            copyStream(inputStream, destination);
        } catch (IOException e) {
            e.printStackTrace();
            // Returning false stops the caller from calling onWallpaperDownloaded.
            return false;
        }
        return true;
    }

    /**
     * Creates the parent folders and the file, then copies in 1 KB chunks until read returns 0 or
     * -1, and finally registers the file with the media store.
     */
    public void copyStream(InputStream wallpaperInputStream, File destinationFile) throws IOException {
        destinationFile.getParentFile().mkdirs();
        destinationFile.createNewFile();
        OutputStream wallpaperOutputStream = new FileOutputStream(destinationFile);
        byte buffer[] = new byte[1024];
        int length;
        while ((length = wallpaperInputStream.read(buffer)) > 0) {
            wallpaperOutputStream.write(buffer, 0, length);
        }
        wallpaperInputStream.close();
        wallpaperOutputStream.close();
        scanFile(destinationFile);
    }

    private void scanFile(File destinationFile) {
        // Inserts a MediaStore row with the file path, type image/jpeg and the current time as
        // DATE_TAKEN, so gallery apps can list the saved image.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.DATA, destinationFile.getAbsolutePath());
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Returns true when the folder already exists or was created, and false only when mkdirs
     * fails.
     */
    public static boolean ensureFolder(String whichPath) {
        File dir = new File(whichPath);
        if (!dir.exists()) {
            if (dir.mkdirs()) {
                return true;
            } else {
                Log.e("idaho :: ", "bosnia creating Image folder");
                return false;
            }
        } else return true;
    }

    public boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        // Any status other than SUCCESS, such as missing or needing an update, counts as
        // unavailable.
        return result == ConnectionResult.SUCCESS;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Forwards every activity result to agree.eval without calling the superclass.
        agree.eval(requestCode, resultCode, intent);
    }
}
