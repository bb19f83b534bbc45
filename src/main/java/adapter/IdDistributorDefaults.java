package adapter;

import java.util.List;

// Gives list items that have no id one.
public interface IdDistributorDefaults {

    List assignTemporaryIds(List list);
}
