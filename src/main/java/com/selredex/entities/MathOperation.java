/*
 * Immutable value holder for one arithmetic question: two operands, an operation label and the
 * expected result, with value-based equality.
 */
package com.selredex.entities;

public class MathOperation {
    private int numberA;
    private int numberB;
    private String operation;
    private int result;

    public int getNumberA() {
        return this.numberA;
    }

    public int getNumberB() {
        return this.numberB;
    }

    public String getOperation() {
        return this.operation;
    }

    /**
     * @return The result
     */
    public int getResult() {
        return this.result;
    }

    public MathOperation(int numberA, int numberB, String operation, int result) {
        this.numberA = numberA;
        this.numberB = numberB;
        this.operation = operation;
        this.result = result;
    }

    /**
     * Two instances are equal only when the operation strings match and all three numbers match;
     * obj is cast directly, so it must be a MathOperation, and this instance's operation must be
     * non-null.
     */
    @Override
    public boolean equals(Object obj) {
        MathOperation mathOperation = (MathOperation) obj;
        return (this.getOperation().equals(mathOperation.getOperation())) &&
                this.getNumberA() == mathOperation.getNumberA() &&
                this.getNumberB() == mathOperation.getNumberB() &&
                this.getResult() == mathOperation.getResult();
    }
}
