/*
 * Holds the observable list of call requests and a plain list of call tags, both kept in ViewModel
 * scope.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import com.lanlenex.oscar.model.CallRequest;

import java.util.ArrayList;
import java.util.List;

public class CallRequestHolder extends ViewModel {
    public MutableLiveData<List<CallRequest>> callRequests = new MutableLiveData<>();
    public List<String> callTags = new ArrayList<>();
}
