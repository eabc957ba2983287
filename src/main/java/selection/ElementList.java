package selection;

/** htmlselect.ElementList under the name selection.ElementList. */
public class ElementList extends htmlselect.ElementList {
}
