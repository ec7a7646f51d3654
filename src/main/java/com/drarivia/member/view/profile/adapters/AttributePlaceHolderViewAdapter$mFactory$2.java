/*
 * Zero-argument function that builds a ViewModelFactory on top of a RepositoryFactory on top of a
 * DataSourceFactory; the shared INSTANCE serves as the initializer for the adapters' lazy factory.
 */
package com.drarivia.member.view.profile.adapters;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shared.app.profile.repository.RepositoryFactory;
import shared.app.profile.viewmodel.ViewModelFactory;
import shared.app.profile.datasource.DataSourceFactory;

public final class AttributePlaceHolderViewAdapter$mFactory$2 extends Lambda<ViewModelFactory> implements Function0<ViewModelFactory> {
    public static final AttributePlaceHolderViewAdapter$mFactory$2 INSTANCE = new AttributePlaceHolderViewAdapter$mFactory$2();

    public AttributePlaceHolderViewAdapter$mFactory$2() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final ViewModelFactory invoke() {
        // Every invoke builds a fresh chain; reuse comes only from the Lazy that wraps this
        // function.
        return new ViewModelFactory(new RepositoryFactory(new DataSourceFactory()));
    }
}
