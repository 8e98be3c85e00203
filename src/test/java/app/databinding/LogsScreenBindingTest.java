package app.databinding;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;

import com.lanlenex.silvertech.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The assistant log screen's binding gives each text field its own view. */
@RunWith(RobolectricTestRunner.class)
public class LogsScreenBindingTest {

    @Test
    public void eachTextFieldIsItsView() {
        View view = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.fragment_assistant_logs, null);
        LogsBaseBinding binding = new LogsScreenBinding(null, view);
        assertEquals(R.id.tvTitle, binding.titleText.getId());
        assertEquals(R.id.tvError, binding.errorText.getId());
        assertEquals(R.id.tvAssistantLanguage, binding.languageText.getId());
        assertEquals(R.id.tvActivationKeyword, binding.keywordText.getId());
        assertEquals(R.id.tvLogs, binding.logsText.getId());
    }
}
