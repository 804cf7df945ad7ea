/*
 * Process-wide singleton holding one Dagger ObjectGraph. setModule must run before inject or
 * injectStatics; otherwise they throw IllegalStateException.
 */
package com.gartavo;

import dagger.ObjectGraph;

public class DependenciesGraph {
    private static DependenciesGraph graph = new DependenciesGraph();
    private ObjectGraph objectGraph;

    public static DependenciesGraph getInstance() {
        return graph;
    }

    public void setModule(Object module) {
        // Each call builds a new graph and replaces the previous one.
        objectGraph = ObjectGraph.create(module);
    }

    public void inject(Object object) {
        if (objectGraph == null) {
            throw new IllegalStateException("Set AppContextModule to DependenciesGraph");
        }
        objectGraph.inject(object);
    }

    public void injectStatics() {
        if (objectGraph == null) {
            throw new IllegalStateException("Set AppContextModule to DependenciesGraph");
        }
        objectGraph.injectStatics();
    }

}
