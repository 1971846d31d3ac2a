/*
 * Background task that parses an Evernote export with the importer's dom4j reader and turns each
 * note into a diary entry in one new notebook. For each note it saves the tags, location, title,
 * converted content, creation date and image attachments. Progress, per-attachment errors,
 * completion and parse failure are each reported by posting a small Runnable to the activity's UI
 * thread. The importer's document and entryDate fields are written as shared state during the run.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.util.Base64;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.imports.ImportUtils;
import com.valtalio.Diaro.settings.SettingsDataGroupActivity;
import com.valtalio.Diaro.utils.storage.AppLifetimeStorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.commons.io.FilenameUtils;
import org.dom4j.DocumentException;
import org.dom4j.Node;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class ImportEvernoteRunnable
  implements Runnable
{
  public final ProgressDialog progressDialog;
  public final SettingsDataGroupActivity activity;
  public final EvernoteImporter importer;
  public final String path;
  
  public ImportEvernoteRunnable(EvernoteImporter importer, String path, ProgressDialog progressDialog, SettingsDataGroupActivity activity)
  {
    this.importer = importer;
    this.path = path;
    this.progressDialog = progressDialog;
    this.activity = activity;
  }
  
public void run() {
  try {
    // If reading fails with a DocumentException, no note is processed and the error is reported
    // through ErrorDialogTask.
    this.importer.document = this.importer.reader.read(new File(this.path));
    // One notebook is created per run, and every imported entry is assigned to it.
    EvernoteNotebookInfo notebookInfo = new EvernoteNotebookInfo("Evernote", "#F0B913");
    notebookInfo.description = "";
    String notebook = DiaroUtils2.saveNotebook(notebookInfo);
    
    List entries = this.importer.document.selectNodes("/en-export/note");
    entries.size();
    // The maximum is the number of note elements, and i counts from 1, so the last progress update
    // equals the maximum.
    this.progressDialog.setMax(entries.size());
    int i = 0;
    for (Iterator entryIterator = entries.iterator(); entryIterator.hasNext(); ) {
      Node entry = (Node)entryIterator.next();
      i++;
      this.activity.runOnUiThread(new ProgressUpdater(i, this.progressDialog));
      
      StringBuilder tagsBuider = new StringBuilder();
      List tags = new ArrayList();
      if (entry.selectSingleNode("tag") != null) {
        for (Iterator tagIterator = entry.selectNodes("tag").iterator(); tagIterator.hasNext(); ) { Node tagElement = (Node)tagIterator.next();
          String tagName = tagElement.getText();
          // Every tag element produces a new TagData with a fresh uid, and the value returned by
          // saveTag is what gets joined into the entry's tags below.
          TagData tag = new TagData(AppUtils3.generateUid(), tagName);
          tags.add(DiaroUtils2.saveTag(tag));
        }
      }
      
      
      String location = "";
      // A location is saved only when both latitude and longitude are present and parse as
      // doubles; otherwise location stays empty.
      if (entry.selectSingleNode("note-attributes/latitude") != null) {
        if (entry.selectSingleNode("note-attributes/longitude") != null) {
          try {
          // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale is.
          String latitude = String.format(Locale.ENGLISH, this.importer.latLongFormat, new Object[] { Double.valueOf(Double.parseDouble(
            entry.selectSingleNode("note-attributes/latitude").getText())) });
          String longitude = String.format(Locale.ENGLISH, this.importer.latLongFormat, new Object[] { Double.valueOf(Double.parseDouble(
            entry.selectSingleNode("note-attributes/longitude").getText())) });
          LocationData loc = new LocationData(AppUtils3.generateUid(), "", "", latitude, longitude, 11);
          location = DiaroUtils2.saveLocation(loc);
          } catch (NumberFormatException e) {
            location = "";
          }
        }
      }
      
      String title;
      if (entry.selectSingleNode("title") != null) {
        title = entry.selectSingleNode("title").getText();
      } else
        title = "";
      String content;
      if (entry.selectSingleNode("content") != null) {
        content = EvernoteImporter.convertContent(entry.selectSingleNode("content").getText());
      } else content = "";
      // created stays 0 when the element is missing or fails to parse.
      long created = 0L;
      if (entry.selectSingleNode("created") != null) {
        // The pattern expects compact stamps with literal T and Z separators and parses them in
        // UTC.
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyyMMdd'T'HHmmss'Z'").withZoneUTC();
        try {
          DateTime createdDateTime = formatter.parseDateTime(entry.selectSingleNode("created").getText());
          created = createdDateTime.getMillis();
          
          // entryDate lives on the importer and changes only on a successful parse, so a note
          // without a usable created value reuses the previous note's date string.
          this.importer.entryDate = AppUtils2.getTimeZoneOffsetString(created);
        } catch (Exception e) {
          e.getMessage();
        }
      }
      
      EntryData entryData = new EntryData();
      entryData.setUid(AppUtils3.generateUid());
      entryData.setDate(this.importer.entryDate);
      entryData.created = created;
      entryData.setTitle(title);
      entryData.setContent(content);
      entryData.setNotebook(notebook);
      entryData.setLocation(location);
      
      // Tag values are joined with a comma before each and one trailing comma; e.g. tags a and b
      // give ",a,b,", and no tags give an empty string.
      for (int t = 0; t < tags.size(); t++) {
        tagsBuider.append(",");
        tagsBuider.append((String)tags.get(t));
        if (t == tags.size() - 1) {
          tagsBuider.append(",");
        }
      }
      entryData.tags = tagsBuider.toString();
      DiaroUtils2.saveEntry(entryData);
      
      if (entry.selectSingleNode("resource") != null) {
        // attachId numbers image attachments from 1 within each note and advances only after a
        // supported image's file name and data have been read.
        long attachId = 1L;
        List resources = entry.selectNodes("resource");
        for (Iterator resourceIterator = resources.iterator(); resourceIterator.hasNext(); ) { Node resourceElement = (Node)resourceIterator.next();
          String mime = resourceElement.selectSingleNode("mime").getText();
          // Only JPEG, GIF and PNG resources become attachments; other mime types are skipped with
          // no row and no file.
          if ((mime.equals("image/jpeg")) || 
            (mime.equals("image/jpg")) || 
            (mime.equals("image/gif")) || 
            (mime.equals("image/png")))
          {
            try {
              String fileName = resourceElement.selectSingleNode("resource-attributes/file-name").getText();
              String fileExt = FilenameUtils.getExtension(fileName);
              
              String data = resourceElement.selectSingleNode("data").getText();
              // Flag 0 is Android's Base64.DEFAULT.
              byte[] decodedData = Base64.decode(data, 0);
              
              String attachmentFileName = ImportUtils.createFileName(fileExt);
              
              Long position = Long.valueOf(attachId);
              attachId += 1L;
              String attachmentUid = AppUtils3.generateUid();
              ContentValues values = new ContentValues();
              if (attachmentUid == null) {
                values.put("uid", AppUtils3.generateUid());
              } else {
                values.put("uid", attachmentUid);
              }
              values.put("entry_uid", entryData.uid);
              values.put("type", "photo");
              values.put("filename", attachmentFileName);
              values.put("position", position);
              // The attachment row is inserted before the image file is written, so a failed write
              // leaves a row without its file.
              MyApp.instance.storage.insertRow("diaro_attachments", values);
              
              // The file goes into a photo subfolder of the media directory, matching the photo
              // type stored in the row.
              String createdMediaFileNamepath = AppLifetimeStorageUtils.getMediaDirPath() + "/" + "photo" + "/" + attachmentFileName;
              
              ImportUtils.writeFile(createdMediaFileNamepath, decodedData);
            } catch (Exception e) {
              e.getMessage();
              this.activity.runOnUiThread(new FolderRemovalTask(e, 0));
            }
          }
        }
      }
    }
    
    // Completion is posted only after every note has been processed.
    this.activity.runOnUiThread(new ImportFinishedTask(entries, this.progressDialog));
  } catch (DocumentException e) {
    Arrays.toString(e.getStackTrace());
    this.activity.runOnUiThread(new ErrorDialogTask(e, this.progressDialog, 1));
  }
}
}
