package app.care.core.model;

/** The job a caregiver's application in a conversation is about, shown with the applicant's profile. */
public class JobCard extends MessageCard {
    public long jobId;
    public String title;
    public boolean open;

    public JobCard() {
        super(Type.JOB_AND_PROFILE);
    }
}
