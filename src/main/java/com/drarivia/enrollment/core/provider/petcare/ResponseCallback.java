package com.drarivia.enrollment.core.provider.petcare;

/** Hears what a pet-care request read from the server's answer. */
public interface ResponseCallback<T> {
    void onSuccess(T response);
}
