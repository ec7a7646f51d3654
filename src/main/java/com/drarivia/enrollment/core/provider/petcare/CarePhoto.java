package com.drarivia.enrollment.core.provider.petcare;

import java.io.Serializable;

/** A photo of the boarding home or of a resident dog, as the server keeps it. */
public class CarePhoto implements Serializable {
    public long id;
    public String imageUrl;
    public boolean isPrimary;
    public long sortOrder;
}
