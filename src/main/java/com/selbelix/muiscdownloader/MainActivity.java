/*
 * Lets the user search for songs through a remotely configured source, then play or download a
 * chosen result. On start, InitDataTask fetches an enable flag and a JSON configuration into
 * dataModel, and only when both succeed and the version checks pass does setLayoutAndAd attach the
 * search and row-click listeners. A search runs InfoTask, which builds musicInfoModels from
 * dataModel and the encoded query. Tapping a row stores currentPoisition and currentSelectMode,
 * and DownInfoTask resolves the file URL and either opens a viewer or hands the file to the system
 * DownloadManager. A receiver registered between onResume and onPause posts a notification when
 * such a download succeeds.
 */
package com.selbelix.muiscdownloader;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.selbelix.muiscdownloader.data.DataData;
import com.selbelix.muiscdownloader.data.MusicInfoData;
import com.selbelix.muiscdownloader.datapar.DataParsing;
import com.selbelix.muiscdownloader.util.Constant;
import com.selbelix.muiscdownloader.util.HttpClient;
import com.selbelix.muiscdownloader.util.SearchRowAdpater;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.List;

public class MainActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, TextView.OnEditorActionListener {
    /**
     * Set to this activity in onCreate and used by the inner tasks, dialogs and the receiver.
     */
    private Context mContext; // android main context
    private AdView mAdView; // ad layput view
    private SearchRowAdpater adpater; //adapter
    private InterstitialAd mInterstitialAd; //ad layout
    /**
     * Index into musicInfoModels, written by onItemClick before DownInfoTask or downLoad read it.
     */
    private int currentPoisition; // current selected index
    private EditText editText; //search String Input UI
    private ListView listView; // Listviw ui
    private ProgressBar progressBar; //progressbar UI
    /**
     * Stays null until InitDataTask parses the configuration; onBackPressed checks for null before
     * reading it.
     */
    private DataData dataModel; // recieved data from external sources
    /**
     * Raw list whose elements are cast to MusicInfoData; it is set to null at the start of each
     * search and refilled by InfoTask.
     */
    private List musicInfoModels; //results source for listview
    /**
     * UTF-8 URL-encoded query text, for example "a b" becomes "a+b", passed to the parser together
     * with dataModel.
     */
    private String encodeResult; // encoded data searching song list
    /**
     * Holds the index of the item tapped in the row dialog, so the item order built in onItemClick
     * decides which number means play and which means download.
     */
    private int currentSelectMode; // 0 = play, 1 = download
    /**
     * Created and shown by DownloadFileAsync.onPreExecute and dismissed in its onPostExecute.
     */
    private ProgressDialog mDlg; //Progress dialog
    private KProgressHUD hud; //loading indicator

    //Checks whether the service is enabled and loads the configuration data
    class InitDataTask extends AsyncTask {
        /**
         * The returned string picks one of three outcomes in onPostExecute: "not" for a disabled
         * service, "" for any failure, "ok" for a loaded configuration.
         */
        private String fetchData() {
            String result = "";

            try {
                // Only a body exactly equal to "true" continues; equals does no trimming, so
                // "true" followed by a newline is treated as disabled.
                result = new HttpClient(Constant.INIT_CHECK_URL).doGet(null);

                if ("true".equals(result) == false)
                    return "not";
                //If the result from the init check is true
                //then, get Data information(External sources) from network

                result = new HttpClient(Constant.DATA_CHECK_URL).doGet(null);
                // A failing request or unparsable JSON throws and falls into the catch below,
                // yielding "".
                dataModel = new Gson().fromJson(result, DataData.class);
                result = "ok";
            } catch (Exception e) {
                result = "";
            }
            return result;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchData();
        }

        @Override
        @SuppressLint("WrongConstant")
        protected void onPostExecute(Object result) {
            // A disabled service hides the search field with no message, while a failure also
            // hides it but shows an error dialog.
            if ("not".equals(result)) {
                editText.setVisibility(View.GONE);
            } else if ("".equals(result)) {
                editText.setVisibility(View.GONE);
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setPositiveButton(getResources().getString(R.string.com9), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setMessage(getResources().getString(R.string.com10));
                builder.show();
            } else {
                // The && short-circuits, so the new-package dialog only appears once the installed
                // version passes; either check returning false leaves the listeners unattached, so
                // search and row taps do nothing.
                if (versionChk() && newVerstionChk())
                    setLayoutAndAd();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    class InfoTask extends AsyncTask {
        /**
         * Runs the parsing on the background thread and stores its list in the shared field, which
         * onPostExecute then reads on the main thread.
         */
        private String fetchInfo() {
            String result = "";
            try {
                // Depends on dataModel and encodeResult being set beforehand by InitDataTask and
                // onEditorAction.
                musicInfoModels = new DataParsing().distribute(dataModel, encodeResult);
                result = "ok";
            } catch (Exception e) {
                result = "";
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress bar shown here is hidden again in onPostExecute whatever the outcome.
            showProc();
        }

        @Override
        protected void onPostExecute(Object result) {
            dismissProc();
            // An empty or failed search leaves the list empty: its rows were dropped before the search.
            if ("".equals(result) == false && musicInfoModels != null) {
                // Only a non-empty list installs a new adapter; otherwise the list stays as
                // cleared by onEditorAction.
                if (musicInfoModels != null && musicInfoModels.size() > 0) {
                    adpater = new SearchRowAdpater(mContext, musicInfoModels);
                    listView.setAdapter(adpater);
                }
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchInfo();
        }
    }

    class DownInfoTask extends AsyncTask {
        /**
         * Resolves the real file URL of the selected row using the configuration; any exception,
         * such as a bad index, gives "" and nothing further happens.
         */
        private String fetchDownloadUrl() {
            String result;
            try {
                result = new DataParsing().getFileDownUrl1(((MusicInfoData) musicInfoModels.get(currentPoisition)).getDownLoadUrl(), dataModel);
            } catch (Exception e) {
                result = "";
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Object result) {
            String url = (String) result;

            // An empty string means resolution failed, and no message is shown for it.
            if (!"".equals(url)) {
                switch (currentSelectMode) {
                    //play file using mp3 player
                    case 0:
                        Intent myIntent = new Intent(Intent.ACTION_VIEW);
                        // The constant media type is set with the URL so that an installed player
                        // can open the stream.
                        myIntent.setDataAndType(Uri.parse(url), Constant.MINE_TYPE);
                        startActivity(myIntent);
                        break;
                    //Download file
                    case 1:
                        // Mode 1 goes through downloadUrl to the DownloadManager path, not through
                        // DownloadFileAsync.
                        downloadUrl(url);
                        break;
                }
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchDownloadUrl();
        }
    }

    /**
     * Streams a URL straight into the public Downloads folder while showing a horizontal progress
     * dialog; it expects execute to receive the URL and then a file name as two strings.
     */
    class DownloadFileAsync extends AsyncTask {
        private String fileName; //dest file name

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mDlg = new ProgressDialog(mContext);
            mDlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mDlg.setMessage("Download");
            mDlg.setCancelable(false);
            mDlg.show();
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
            // Progress is published as a decimal string and parsed back to an int percent here.
            mDlg.setProgress(Integer.parseInt((String) values[0]));
        }

        private void onProgressUpdate(String... values) {
            mDlg.setProgress(Integer.parseInt(values[0]));
        }

        @Override
        @SuppressLint("WrongConstant")
        protected void onPostExecute(Object result) {
            mDlg.dismiss();

            // Only the string "ok" shows the completion message; any other result shows the
            // failure toast.
            if ("ok".equals(result))
                Toast.makeText(mContext, "The download is complete. Please check your download folder", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(mContext, "Fail Download", Toast.LENGTH_SHORT).show();
        }

        private void onPostExecute(String s) {
            mDlg.dismiss();
            if ("ok".equals(s))
                Toast.makeText(mContext, "The download is complete. Please check your download folder", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(mContext, "Fail Download", Toast.LENGTH_SHORT).show();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            BufferedInputStream in = null;
            FileOutputStream fout = null;
            URL url = null;

            try {
                url = new URL((String) params[0]);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            fileName = (String) params[1];
            // A name such as "song" becomes "song.mp3", while "a.mp3 live" already contains ".mp3"
            // and is left unchanged.
            if (fileName.contains(".mp3") == false)
                fileName = fileName.concat(".mp3");
            // Slashes are replaced after the suffix is added, so the name stays a single entry in
            // Downloads.
            fileName = toFileName(fileName);

            URLConnection connection = null;
            try {
                connection = url.openConnection();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                connection.connect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reported byte length, used below as the denominator of the percentage.
            final int lenghtOfFile = connection.getContentLength();

            try {
                in = new BufferedInputStream(url.openStream());
            } catch (IOException e) {
                e.printStackTrace();
            }

            StringBuilder sb = new StringBuilder();
            // Full path is the public Downloads directory, a slash, then the cleaned file name.
            sb.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)).append("/").append(fileName);
            try {
                fout = new FileOutputStream(sb.toString());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            final byte data[] = new byte[1024];
            long total = 0;
            int count = 0;

            while (true) {
                try {
                    // read returns -1 at end of stream, which is the only way out of this loop.
                    count = in.read(data);
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed read is counted as zero bytes and the loop reads again.
                    count = 0;
                }
                if (count == -1)
                    break;
                total += count;
                try {
                    // passed as a String[] so onProgressUpdate can cast it back
                    publishProgress(new String[]{"" + (int) ((total * 100) / lenghtOfFile)});
                    fout.write(data, 0, count);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                fout.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fout.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return "ok";
        }
    }

    @SuppressLint("WrongConstant")
    private void dismissProc() {
        // Hides the search progress bar that showProc displayed.
        progressBar.setVisibility(View.GONE);
    }

    @SuppressLint("WrongConstant")
    private void showProc() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @SuppressLint("WrongConstant")
    private void downLoad(String url) {
        try {
            Toast.makeText(mContext, getString(R.string.com14), Toast.LENGTH_SHORT).show();
            Uri source = Uri.parse(url);
            // The name comes from the selected row's song name plus ".mp3", so "Rock/Pop" becomes
            // "Rock_Pop.mp3".
            String destFile = toFileName(((MusicInfoData) musicInfoModels.get(currentPoisition)).getSongName() + ".mp3");

            DownloadManager mgr = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(source);
            request.setTitle(destFile);
            request.setDescription(getResources().getString(R.string.com6));
            request.setMimeType(Constant.MINE_TYPE);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, destFile);
            File dest = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

            // The Downloads directory is created if missing before the request is queued.
            if (dest.exists() == false)
                dest.mkdirs();
            // The returned download id is not kept; the receiver finds the download through the id
            // carried by the broadcast.
            mgr.enqueue(request);
        } catch (Exception e) {
        }
    }

    //Downloaded Broadcast receiver
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        // Called for the download-complete broadcast while the activity is resumed; it looks up
        // the finished download by id and, if it succeeded, posts a notification that opens the
        // file.
        @Override
        @SuppressLint("WrongConstant")
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                    Toast.makeText(mContext, getResources().getString(R.string.com6), Toast.LENGTH_SHORT).show();
                }

                DownloadManager.Query query = new DownloadManager.Query();
                // Filters on the id from the broadcast, falling back to 0 when the extra is
                // absent.
                query.setFilterById(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0));

                DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                Cursor c = dm.query(query);

                // moveToFirst is false when no row matches, in which case only the cursor close
                // below runs.
                if (c.moveToFirst()) {
                    if (c.getCount() > 0) {
                        int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        switch (status) {
                            // Only a successful download posts a notification. Tapping it opens
                            // the saved file through its content URI with its stored media type.
                            case DownloadManager.STATUS_SUCCESSFUL:
                                String type = c.getString(c.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));
                                String title = c.getString(c.getColumnIndex(DownloadManager.COLUMN_TITLE));

                                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                                // The file is opened through the URI DownloadManager gives for the
                                // finished download, and the read-permission flag lets the viewing
                                // app open it.
                                intent1.setDataAndType(dm.getUriForDownloadedFile(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0)), type);
                                intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                PendingIntent pi = PendingIntent.getActivity(mContext, 0, intent1, 0);
                                NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
                                builder.setContentTitle(getResources().getString(R.string.com6)).setContentText(title).setTicker("").
                                        setSmallIcon(R.drawable.ic_launcher).setContentIntent(pi).setAutoCancel(true).setWhen(System.currentTimeMillis()).setDefaults(Notification.DEFAULT_ALL);

                                // Category, priority and lock-screen visibility are only set on
                                // API 21 and above.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    builder.setCategory(Notification.CATEGORY_MESSAGE).setPriority(Notification.PRIORITY_HIGH).setVisibility(Notification.VISIBILITY_PUBLIC);
                                }

                                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                // Each post uses the same fixed id, so a later completed download
                                // replaces the earlier notification instead of adding another.
                                manager.notify(1234, builder.build());
                                break;
                        }
                    }
                }
                // The cursor is closed whether or not a row was found; an exception thrown earlier
                // skips this and is only printed.
                c.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void downloadUrl(String url) {
        this.downLoad(url);
    }

    // keeps the name a single entry inside the downloads folder
    private static String toFileName(String name) {
        // Example: "a/b\c.mp3" becomes "a_b_c.mp3", since both slash kinds turn into underscores.
        return name.replace('/', '_').replace('\\', '_');
    }

    private void setLayout() {
        // These listeners are attached only through setLayoutAndAd after both version checks pass,
        // which is what enables searching and row taps.
        editText.setOnEditorActionListener(this);
        listView.setOnItemClickListener(this);
    }

    @SuppressLint("WrongConstant")
    private void setLayoutAndAd() {
        setLayout();
    }

    public void confirm() {
        // Mode 0 fetches the URL at once; mode 1 on API 23 and later first asks for storage write
        // permission and continues in onRequestPermissionsResult.
        switch (currentSelectMode) {
            case 0:
                requestUrl();
                break;
            case 1:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // This request code must match the one checked in onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2908);
                } else {
                    requestUrl();
                }
                break;
        }
    }

    private void requestUrl() {
        new DownInfoTask().execute(new String[]{});
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // If request is cancelled, the result arrays are empty.
        if (requestCode == 2908) {
            // A denied or cancelled request does nothing, so the download simply does not start.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestUrl();
            }
        }
    }

    private boolean newVerstionChk() {
        // When the configuration flags another package, a dialog that cannot be cancelled is
        // shown, and its only button opens that package's store page and closes this activity.
        if (dataModel.isNewPakageVersion()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(dataModel.getNewPakageVersionMent())
                    .setCancelable(false)
                    .setPositiveButton(mContext.getString(R.string.com4), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            upgread(dataModel.getPakageUrl());
                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();
            return false;
        }

        return true;
    }

    private void upgread(String pakageUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Store-page URI built from the package id supplied by the configuration.
        intent.setData(Uri.parse("market://details?id=" + pakageUrl));
        startActivity(intent);
        finish();
    }

    private boolean versionChk() {
        try {
            // The server version passes when it is at most the installed versionCode; for example,
            // server 12 with installed 11 shows a dialog whose only button opens this app's store
            // page.
            int vCode = this.getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;

            if (dataModel.getAppVersion() <= vCode)
                return true;

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(mContext.getString(R.string.com3))
                    .setCancelable(false)
                    .setPositiveButton(mContext.getString(R.string.com4), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            upgread(mContext.getPackageName());
                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the method returns false with no dialog, so the
            // listeners are never attached.
            return false;
        }
    }

    @Override
    public void onBackPressed() {

        // Before the configuration loads, or after it fails, back behaves normally.
        if (dataModel == null) {
            super.onBackPressed();
            return;
        }

        // The recommendation dialog has three buttons: positive opens the recommended store page
        // and finishes, negative just finishes, and neutral dismisses and stays.
        if (dataModel.isRecomend()) {
            AlertDialog recomed = new AlertDialog.Builder(this).create();
            recomed.setTitle(getResources().getString(R.string.com12));
            recomed.setMessage(dataModel.getRecomendMent());
            recomed.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.com11), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=" + dataModel.getRecomendUrl()));
                    startActivity(intent);
                    finish();
                }
            });
            recomed.setButton(AlertDialog.BUTTON_NEGATIVE, getResources().getString(R.string.com12), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });

            recomed.setButton(AlertDialog.BUTTON_NEUTRAL, getResources().getString(R.string.com13), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            recomed.show();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mContext = this;
        mInterstitialAd = new InterstitialAd(this);
        editText = (EditText) findViewById(R.id.edit_search);
        listView = (ListView) findViewById(R.id.listview);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        // The views are looked up before this task starts because its onPostExecute uses editText
        // and listView.
        new InitDataTask().execute();

        // The banner and interstitial are only requested when this flag is set; the initialisation
        // task runs either way.
        if (RoyalConst.isActive_adMob) {
            mAdView = (AdView) findViewById(R.id.adView);

            AdRequest adRequest = new AdRequest.Builder().build();

            mAdView.loadAd(adRequest);

            mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                    // Once the interstitial loads, a non-cancellable spinner is shown for 1000 ms,
                    // then it is dismissed and the ad shown.
                    try {
                        hud = KProgressHUD.create(MainActivity.this)
                                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                                .setLabel("Showing Ad")
                                .setCancellable(false);
                        hud.show();

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hud.dismiss();
                                mInterstitialAd.show();
                            }
                        }, 1000);
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    //When Ad request failed to load
                }

                public void onAdOpened() {
                    //When Ad opened
                }

                public void onAdLeftApplication() {
                    //When user left the application from the Ad
                }

                public void onAdClosed() {
                    //When Ad closed finally
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("WrongConstant")
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled; other actions return false, leaving them to default
        // handling.
        boolean handled = false;

        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    // The adapter and list are cleared before the search starts, so a failed or
                    // empty search leaves an empty list rather than stale rows whose positions
                    // would no longer match musicInfoModels.
                    adpater = null;
                    listView.setAdapter(null);
                    musicInfoModels = null;
                    // Encoding errors and any other exception here are swallowed, so no search
                    // starts, but the action is still reported as handled.
                    encodeResult = URLEncoder.encode(v.getText().toString(), "utf-8");
                    new InfoTask().execute(new String[]{});
                } catch (Exception e) {

                }
                handled = true;
                break;
        }
        return handled;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The tapped position is stored before the dialog opens, and both tasks read it later.
        currentPoisition = position;
        // The item order fixes the mode values: the first item gives 0 (play) and the second gives
        // 1 (download).
        CharSequence[] items = { getResources().getString(R.string.com5),
                getResources().getString(R.string.com6)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(((MusicInfoData) musicInfoModels.get(currentPoisition)).getSongName());
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                currentSelectMode = which;
                confirm();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.com7), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dlg = builder.create();
        dlg.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so each unregister follows a register;
        // completions arriving while paused show no toast or notification.
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onResume() {
        // Only the download-complete action passes this filter, so onReceive sees no other
        // broadcasts.
        registerReceiver(broadcastReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        super.onResume();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
