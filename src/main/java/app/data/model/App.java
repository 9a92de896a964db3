package app.data.model;

/**
 * An app of the "more apps" list: its store package, name, icon address and description.
 */
public class App {
    private final String packageName;
    private final String name;
    private final String icon;
    private final String description;

    public App(String packageName, String name, String icon, String description) {
        this.packageName = packageName;
        this.name = name;
        this.icon = icon;
        this.description = description;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }
}
