/*
 * Holds name, type, id, code and label as text. Each field starts null and stays null until its
 * setter runs, and nothing in this class reads them back.
 */
package app.model;

/**
 * An ad event sent to Unity as JSON.
 */
public class Option {
    private String name;
    private String type;
    private String id;
    private String code;
    private String label;

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
