/*
 * Shows diagnostic details of the shared assistant controller. It shows an error message when no
 * controller exists, and otherwise the controller's language and activation keywords, with its log
 * stream bound to the UI for the view's lifetime.
 */
package com.lanlenex.oscar.apps.assistant;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.silvertech.R;

import app.ui.UiChangeObserver;

import app.databinding.LogsBaseBinding;

import app.assistant2.AssistantController;

import app.assistant.AssistantLogsClickListener;

public class AssistantLogsFragment extends BaseFragment {
    public LogsBaseBinding binding;
    public AssistantController assistant;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_assistant_logs, container, false);

        // Read only at view creation, so a controller created after this screen opened is not
        // picked up until the view is rebuilt.
        assistant = AssistantController.instance;

        binding.confirmButton.setOnClickListener(new AssistantLogsClickListener(this, 0));
        binding.closeButton.setOnClickListener(new AssistantLogsClickListener(this, 1));

        boolean isAssistantRunning = assistant != null;

        if (!isAssistantRunning) {
            binding.errorText.setText("Assistant is not initialized");
        }

        if (isAssistantRunning) {
            binding.languageText.setText("Language: " + assistant.language);
            binding.keywordText.setText("Activation keyword: " + assistant.user.getConfig().getAssistantActivationKeywords());
        }

        if (assistant != null) {
            // Observing with the view lifecycle owner detaches the log observer when the view is
            // destroyed.
            assistant.logger.liveData.observe(getViewLifecycleOwner(), new UiChangeObserver(this));
        }

        return binding.getRoot();
    }
}
