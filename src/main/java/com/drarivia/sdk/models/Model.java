/*
 * Abstract serializable base that carries a selection flag and makes each subclass report an
 * integer item view type.
 */
package com.drarivia.sdk.models;

import java.io.Serializable;

public abstract class Model implements Serializable {

    public boolean isSelected;

    public abstract int getItemViewType();

}
