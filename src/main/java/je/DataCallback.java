package je;

import com.jaltavel.baselibrary.bean.PersonaDynamicRespond;

import java.util.List;

/** Hands a page of dynamics to the page, with whether more pages can be loaded. */
public interface DataCallback {
    void onResult(List<PersonaDynamicRespond> list, boolean hasMore);
}
