/*
 * Screen that lists captured network logs and lets the user search, clear and share them. onCreate
 * loads every NetworkLog from the in-memory database, reverses the list and hands it to a
 * NetworkLogAdapter. filterLogs then replaces the adapter's list with the entries that match the
 * search box. Sharing joins the logs with formatLog and offers, through an options dialog, either
 * plain-text sending or a file attachment. The text is kept in the static logsToShare so the
 * attachment can be retried once storage permission is granted, while formatJson is a separate
 * pretty-printer that indents by bracket depth.
 */
package com.drarivia.sdk.careui.common.networklogger;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.drarivia.dialog.OptionsDialog;
import com.drarivia.patternlib.CareEditText;
import app.resources.AppContextHolder;
import com.drarivia.sdk.R;
import app.base.BaseActivity;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("deprecation")
public class NetworkLogsDisplayActivity extends BaseActivity {

    /**
     * DAO from the shared NetworkLogsDatabase singleton; its queries run on the calling thread,
     * which getDatabase permits.
     */
    public NetworkLogDao database;
    public RecyclerView recyclerView;
    /**
     * Full list loaded in onCreate. filterLogs reads from it but never changes it, so clearing the
     * search box and searching again restores every entry.
     */
    public List<NetworkLog> logs;
    public NetworkLogAdapter adapter;
    public CareEditText searchEditText;
    public ImageView searchIcon;


    /**
     * Static so that onRequestPermissionsResult, which has no other way to reach the text, can
     * resend it after the permission prompt. It is overwritten each time showShareDialog runs.
     */
    public static String logsToShare;

    public static void start(Activity activity){
        Intent intent = new Intent(activity,NetworkLogsDisplayActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Shows only logs whose request contains the keyword, case-sensitive; an empty keyword matches
     * every log. A log with a null request matches only the empty keyword.
     */
    public final void filterLogs(){
         if(searchEditText.getText()!=null) {
            String keyword =  searchEditText.getText().toString();
            ArrayList<NetworkLog> filteredList = new ArrayList<>();
            for (NetworkLog log: logs) {
                if(keyword.isEmpty() || (log.request != null && log.request.contains(keyword))) {
                    filteredList.add(log);
                }
            }
             adapter.logs = filteredList;
             adapter.notifyDataSetChanged();
             // The empty placeholder image is shown only when no log matches.
             int visibility = filteredList.size() > 0 ? View.GONE : View.VISIBLE;
             findViewById(R.id.empty_image).setVisibility(visibility);
         }else {
             // A null Editable skips filtering and leaves the list as it was.
             Toast.makeText(this, "Enter Keyword", Toast.LENGTH_SHORT).show();
         }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.network_logs_display_activity);
       setTitle("LOGS");
       searchEditText = (CareEditText) findViewById(R.id.edit_text);
       searchIcon = (ImageView) findViewById(R.id.search_icon);
        recyclerView  = findViewById(R.id.recycler_view);
        database = NetworkLogsDatabase.getDatabase(AppContextHolder.context.getApplicationContext()).networkLogDao();
        logs = database.getAll();
        // Reversed in place, so the adapter and filterLogs both see getAll's order reversed.
        Collections.reverse(logs);
        adapter = new NetworkLogAdapter(this,logs,new NetworkLogClickListener(this));
        recyclerView.setAdapter(adapter);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        int visibility = logs.size() > 0 ? View.GONE : View.VISIBLE;
        findViewById(R.id.empty_image).setVisibility(visibility);
        // Filtering runs only when the search icon is tapped, not while the user types.
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterLogs();
                NetworkLogsDisplayActivity.this.hideKeyboard();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.network_logs_display_activity,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId()==R.id.action_clear){
            // Deletes the stored logs, then empties the search box and the in-memory list before
            // calling filterLogs. The adapter therefore gets an empty list and the placeholder
            // image appears.
            database.deleteLogs();
            searchEditText.setText("");
            logs.clear();
            filterLogs();
        }

        if(item.getItemId()==R.id.action_share){
            // Shares every loaded log, not only those the current filter shows.
            String requestsLog = "";
            for (NetworkLog log : logs){
                requestsLog = requestsLog + formatLog(log);
            }
            showShareDialog(this,requestsLog);
        }
        return true;
    }

    public static void shareAsAttachment(Activity activity,String filename, String text ){

        // From KitKat on, no permission is checked before writing to the app's external files
        // directory. On older versions both storage permissions must be granted; otherwise they
        // are requested, and onRequestPermissionsResult retries the share.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ||
                ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {

            File dest = activity.getExternalFilesDir(null);
            // getExternalFilesDir returns null when shared storage is unavailable; sharing then
            // stops with only a log entry.
            if (dest == null) {
                Log.e("Exception", "File write failed: external storage unavailable");
                return;
            }
            if (!dest.isDirectory()) {
                dest.mkdirs();
            }

            File file;


            // A write failure is logged and nothing is shared.
            try {
                //Get the text file
                file = new File(dest, filename);

                //Create new file and write
                try (BufferedWriter writer = new BufferedWriter(new FileWriter(file))) {
                    writer.write(text);
                }
            } catch (IOException e) {
                Log.e("Exception", "File write failed: " + e.toString());
                return;
            }

            // Both callers pass care_logs as the filename, so this is the file that was just
            // written.
            file = new File(dest.getAbsolutePath(), "care_logs");

            // FileProvider turns the file into a content URI under the authority made of the
            // package name plus .provider. That authority must match a provider declared for the
            // app, and getUriForFile throws IllegalArgumentException if the path is not covered.
            Uri path = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);

            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            // set the type to 'email'
            emailIntent.setType("vnd.android.cursor.dir/email");
            // the attachment
            emailIntent.putExtra(Intent.EXTRA_STREAM , path);
            // the mail subject
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Network Logs");
            activity.startActivity(Intent.createChooser(emailIntent , "Send email..."));

        }else {
            // Request code 0; onRequestPermissionsResult does not check it.
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    0);
        }

    }

    /**
     * Sends the whole text as EXTRA_TEXT, and the chooser lists any app that accepts text/plain.
     */
    public static void sharePlainText(Activity activity,String text ){
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }


    public static void showShareDialog(Activity activity,String text ){

        logsToShare = text;

        final OptionsDialog dialog = new OptionsDialog(activity);
        dialog.options = new String[]{"Send as plain text", "Send as attachment"};
        dialog.icons = new int[]{R.drawable.ic_telephone_complete, R.drawable.call_icon};

        dialog.listener = new OptionsDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions 0 and 1 follow the order of the options array; any other position only
                // dismisses the dialog.
                if(position == 0){
                    sharePlainText(activity,text);
                }else if(position == 1){
                    shareAsAttachment(activity,"care_logs",text);
                }
                dialog.dismiss();
            }
        };
        dialog.showDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,perms,grantResults);
        // Only the first result, for WRITE_EXTERNAL_STORAGE, is checked before the attachment is
        // retried with the saved text.
        if(grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                shareAsAttachment(this,"care_logs",logsToShare);

        }
    }

    /**
     * The fixed fields are always printed, so a null one appears as the text null. The optional
     * fields are added only when they are neither null nor empty. Each section ends with a blank
     * line and each log with two more newlines, so concatenated logs stay apart.
     */
    public static String formatLog(NetworkLog log){

        String logText = "";

        logText = logText + "Request ID : " + log.requestId + "\n\n";

        logText = logText + "Request Time : " + log.time + "\n\n";

        logText = logText + "Request Status : " + log.requestStatus + "\n\n";

        logText = logText + "Request Type : " + log.requestType + "\n\n";

        logText = logText + "Request :\n" + log.request + "\n\n";

        logText = logText + "Request Parameters:\n" + log.requestParameters + "\n\n";

        logText = logText + "Request Headers :\n" + log.header + "\n\n";



        if(!TextUtils.isEmpty(log.requestBody)){
            logText = logText + "Request Body :\n" + log.requestBody + "\n\n";
        }

        if(!TextUtils.isEmpty(log.requestException)){
            logText = logText + "Request Exception :\n" + log.requestException + "\n\n";
        }

        if(!TextUtils.isEmpty(log.retry)){
            logText = logText + "Request Retry Time : " + log.retry + "\n\n";
        }

        if(!TextUtils.isEmpty(log.responseHeader)){
            logText = logText + "Response Headers :\n" + log.responseHeader + "\n\n";
        }

        if(!TextUtils.isEmpty(log.response)){
            logText = logText + "Response :\n" + log.response + "\n\n";
        }

        if(!TextUtils.isEmpty(log.exception)){
            logText = logText + "Exception :\n" + log.exception + "\n\n";
        }

        logText = logText + "\n\n";

        return logText;
    }

    /**
     * Indents by tracking a tab string. An opening bracket goes on its own line and adds one tab,
     * a closing bracket removes one tab and starts a new line, and a comma breaks the line at the
     * current depth. For example, {"a":[1,2]} becomes a leading newline followed by the lines {,
     * tab "a":, tab [, two tabs 1, and two tabs 2, then tab ] and finally }.
     */
    public static String formatJson(String jsonString){
        StringBuilder json = new StringBuilder();
        String indentString = "";

        for (int i=0;i<jsonString.length();i++) {
            char letter = jsonString.charAt(i);
            switch (letter) {
                case '{':
                case '[':
                    json.append("\n" + indentString + letter + "\n");
                    indentString = indentString + "\t";
                    json.append(indentString);
                    break;
                case '}':
                case ']':
                    // replaceFirst removes one tab; at depth zero there is none to remove, so the
                    // indent stays empty.
                    indentString = indentString.replaceFirst("\t", "");
                    json.append("\n" + indentString + letter);
                    break;
                case ',':
                    json.append(letter + "\n" + indentString);
                    break;

                // Every other character is copied unchanged, including existing spaces, newlines
                // and brackets inside quoted strings.
                default:
                    json.append(letter);
                    break;
            }
        }

        return json.toString();
    }
}
