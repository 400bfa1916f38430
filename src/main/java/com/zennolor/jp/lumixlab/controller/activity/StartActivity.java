/*
 * Intro pager. setupListeners appends five guide fragments in a fixed order and hands the list to
 * PageFragmentAdapter on the view pager. Page changes go to StartPageListener, and the start
 * button routes to ClickDispatcher index 8. setupViews creates a FirmwareUpdateRepository if none
 * exists.
 */
package com.zennolor.jp.lumixlab.controller.activity;

import app.callback.ClickDispatcher;

import app.gallery.PageFragmentAdapter;

import app.listeners.TransferBaseActivity;
import app.listeners.StartPageListener;

import app.solvirix.ui.AppGuide5Fragment;
import app.solvirix.ui.AppGuide4Fragment;
import app.solvirix.ui.VideoGuideFragment;
import app.solvirix.ui.VideoGuideFragment2;
import app.solvirix.ui.VideoGuideFragment3;

import app.binding.StartBinding;

import update.FirmwareUpdateRepository;

import java.util.ArrayList;

import androidx.viewbinding.ViewBinding;

public class StartActivity extends TransferBaseActivity {

    /**
     * Never cleared. Each setupListeners call appends five more pages to the same list the adapter
     * receives.
     */
    public final ArrayList fragments = new ArrayList();
    public int page;
    public FirmwareUpdateRepository firmwareRepository;

    @Override
    public final ViewBinding createViewBinding() {
        return StartBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupData() {
        ((StartBinding) binding).startButton.setOnClickListener(new ClickDispatcher(this, 8));
    }

    @Override
    public final void setupViews() {
        // Only built if absent, so a repeated setupViews keeps the existing repository.
        if (firmwareRepository == null) {
            firmwareRepository = new FirmwareUpdateRepository();
        }
    }

    @Override
    public final void setupListeners() {
        // Insertion order is page order, so moving these lines reorders the guide.
        fragments.add(new VideoGuideFragment());
        fragments.add(new VideoGuideFragment3());
        fragments.add(new VideoGuideFragment2());
        fragments.add(new AppGuide4Fragment());
        fragments.add(new AppGuide5Fragment());
        PageFragmentAdapter adapter = new PageFragmentAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        ((StartBinding) binding).viewPager.setAdapter(adapter);
        ((StartBinding) binding).viewPager.setOffscreenPageLimit(5);
        ((StartBinding) binding).viewPager.registerOnPageChangeCallback(new StartPageListener(this));
    }
}
