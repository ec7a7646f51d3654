package app.care.core.model;

/** A job attached to a message, with its kind of care (serviceCode) for the row's icon. */
public class JobCardMessage extends MessageCard {
    public long jobId;
    public String title;
    public boolean open;
    public String serviceCode;

    public JobCardMessage() {
        super(Type.JOB_ATTACHMENT);
    }


    public long getJobId() {
        return jobId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isOpen() {
        return open;
    }
}
