/*
 * DOM helpers that search only the direct children of a node by name, optionally filtered by an
 * attribute whose value must be in a given list. They also read a node's text or attributes,
 * returning null for missing input.
 */
package com.prirato.sdk.core.util;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlNodeUtils {
    public static Node selectFirstNode(final Node parent, final String nodeName) {
        return selectFirstNode(parent, nodeName, null, null);
    }

    /**
     * Returns the first match in document order, or null when there is none or either required
     * argument is null.
     */
    public static Node selectFirstNode(final Node parent, final String nodeName, final String attributeName, final List<String> attributeValues) {

        if (parent != null && nodeName != null) {
            final List<Node> nodes = selectNodes(parent, nodeName, attributeName, attributeValues);
            if (nodes != null && !nodes.isEmpty()) {
                return nodes.get(0);
            }
        }

        return null;
    }

    public static List<Node> selectNodes(final Node parent, final String nodeName) {
        return selectNodes(parent, nodeName, null, null);
    }

    /**
     * A null parent or name gives null, while no match gives an empty list; grandchildren are
     * never searched.
     */
    public static List<Node> selectNodes(final Node parent, final String nodeName, final String attributeName, final List<String> attributeValues) {
        if (parent == null || nodeName == null) {
            return null;
        }

        List<Node> result = new ArrayList<>();
        NodeList children = parent.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child.getNodeName().equals(nodeName) && matchesAttribute(child, attributeName, attributeValues)) {
                result.add(child);
            }
        }
        return result;
    }

    /**
     * The filter applies only when both the name and the value list are given. Then a node without
     * the attribute fails, and a match needs an exact string from the list.
     */
    public static boolean matchesAttribute(final Node node, final String attributeName, final List<String> attributeValues) {
        if (attributeName != null && attributeValues != null) {
            final NamedNodeMap attributes = node.getAttributes();
            if (attributes != null) {
                final Node attribute = attributes.getNamedItem(attributeName);
                if (attribute != null) {
                    return attributeValues.contains(attribute.getNodeValue());
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns the trimmed value of the first child only. For mixed content that is just the first
     * piece, and an element first child, whose value is null, gives null.
     */
    public static String getNodeText(Node node) {
        if (node != null && node.getFirstChild() != null
                && node.getFirstChild().getNodeValue() != null) {
            return node.getFirstChild().getNodeValue().trim();
        }
        return null;
    }

    public static Integer getIntAttribute(final Node node, final String attributeName) {
        if (node != null && attributeName != null) {
            try {
                // A missing attribute passes null to parseInt, whose NumberFormatException is
                // caught, so absent and non-numeric values both give null.
                return Integer.parseInt(getAttribute(node, attributeName));
            } catch (NumberFormatException e) {
            }

        }
        return null;
    }

    public static String getAttribute(final Node node, final String attributeName) {
        if (node != null && attributeName != null) {
            final Node attribute = node.getAttributes().getNamedItem(attributeName);
            if (attribute != null) {
                return attribute.getNodeValue();
            }
        }
        return null;
    }
}
