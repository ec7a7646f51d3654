/*
 * Dagger members injector for PhotosReorder. It holds a ProfileRepository provider and, on each
 * injectMembers call, takes one instance from it and stores it in the target's repository field
 * through injectRepository.
 */
package com.drarivia.member.view.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import shared.app.profile.repository.ProfileRepository;

public final class PhotosReorder_MembersInjector implements MembersInjector<PhotosReorder> {
    public final Provider<ProfileRepository> repositoryProvider;

    public PhotosReorder_MembersInjector(Provider<ProfileRepository> provider) {
        this.repositoryProvider = provider;
    }

    public static MembersInjector<PhotosReorder> create(Provider<ProfileRepository> provider) {
        return new PhotosReorder_MembersInjector(provider);
    }

    public static void injectRepository(PhotosReorder photosReorder, ProfileRepository profileRepository) {
        photosReorder.repository = profileRepository;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(PhotosReorder photosReorder) {
        // Calls get once per injection; whether targets share a repository depends on the
        // provider's scope.
        injectRepository(photosReorder, this.repositoryProvider.get());
    }
}
