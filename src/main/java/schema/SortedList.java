package schema;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// A list that is sorted in place once filled and then sealed.
public final class SortedList extends ArrayList {

    public List cachedList;

    public boolean sealed;

    public void sortInPlace() {
        Collections.sort(this);
    }

    public int sizeOf() {
        return size();
    }
}
