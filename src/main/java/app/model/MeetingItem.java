package app.model;

/**
 * A meeting member or meeting found nearby. endpointId is null for the local member.
 */
public class MeetingItem {
    public int id;
    public String name;
    public String endpointId;

    public MeetingItem(int id, String name) {
        this(id, name, null);
    }

    public MeetingItem(int id, String name, String endpointId) {
        this.id = id;
        this.name = name;
        this.endpointId = endpointId;
    }
}
