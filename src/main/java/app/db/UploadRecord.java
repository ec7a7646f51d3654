/*
 * A holder for one upload row, whose fields EntityWriteAdapter binds into SQL statements.
 */
package app.db;

public final class UploadRecord {

    public int recordId;

    public String localDataFile;

    public String mimeType;

    public String mediaUrl;
    
    public int uploadStatus;
    
    public String title;
    
}
